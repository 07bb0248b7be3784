/*
 * Turns a ClientRequestException into an error-only Response<Completion>, using OpenAiUtils
 * parsing, and emits it to a Completion collector.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.Completion
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Response<Completion>>.emitStreamCreateCompletionError(e: ClientRequestException) {
    emit(Response(error = OpenAiUtils.parseOpenAiClientRequestError(e)))
}
