/*
 * Emits one error-only Response, with no item or line, whose error is parsed from a Ktor client
 * request exception.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun <reified R> FlowCollector<Response<R>>.emitGetStreamError(e: ClientRequestException) {
    emit(Response(null, null, OpenAiUtils.parseOpenAiClientRequestError(e)))
}
