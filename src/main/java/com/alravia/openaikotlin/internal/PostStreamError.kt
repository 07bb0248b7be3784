/*
 * Parses a ClientRequestException with OpenAiUtils and emits it to any Response collector as an
 * error-only Response.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun <R> FlowCollector<Response<R>>.emitPostStreamError(e: ClientRequestException) {
    emit(Response(error = OpenAiUtils.parseOpenAiClientRequestError(e)))
}
