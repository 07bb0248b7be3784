/*
 * Turns a Ktor client request failure into an error-only Response and emits it into a fine-tune
 * event flow collector.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.FineTuneEvent
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Response<FineTuneEvent>>.emitClientRequestError(
    e: ClientRequestException
) {
    emit(Response(error = OpenAiUtils.parseOpenAiClientRequestError(e)))
}
