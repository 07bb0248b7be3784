/*
 * Reads a line-based stream from the channel and strips the given prefix and surrounding
 * whitespace from each line. It decodes what remains as JSON of type R and emits it together with
 * the raw line.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import io.ktor.client.plugins.ClientRequestException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

/**
 * The function is inline with a reified R so that Json.decodeFromString can resolve R's serializer
 * at each call site.
 */
internal suspend inline fun <reified R> FlowCollector<Response<R>>.emitPostStreamLines(
    channel: ByteReadChannel,
    prefix: String,
    terminate: String
) {
    while (!channel.isClosedForRead) {
        try {
            // A null read skips straight back to the closed-for-read check.
            val completionStr = channel.readUTF8Line() ?: continue
            completionStr
                .removePrefix(prefix)
                .trim()
                .let {
                    // For example, with prefix "data:" the line "data: [DONE]" becomes "[DONE]",
                    // which emits nothing if it equals terminate.
                    if (it.isBlank() || it == terminate) return@let

                    val completion = Json.decodeFromString<R>(it)
                    emit(Response(completion, completionStr))
                }
        } catch (e: ClientRequestException) {
            // A request failure emits an error Response, and reading then continues.
            emit(Response(error = OpenAiUtils.parseOpenAiClientRequestError(e)))
        }
    }
}
