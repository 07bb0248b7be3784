/*
 * Streams Completion objects from a line-based channel. Each line has the prefix removed and is
 * trimmed. Blank lines and the terminate marker are dropped, and each remaining payload is decoded
 * as JSON. The Completion is emitted with its untrimmed source line.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.Completion
import io.ktor.client.plugins.ClientRequestException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal suspend fun FlowCollector<Response<Completion>>.emitStreamCreateCompletionLines(
    channel: ByteReadChannel,
    prefix: String,
    terminate: String
) {
    // The loop ends only once the channel is closed for read.
    while (!channel.isClosedForRead) {
        try {
            // A null line emits nothing and the loop retries.
            val completionStr = channel.readUTF8Line() ?: continue
            completionStr
                .removePrefix(prefix)
                .trim()
                .let {
                    if (it.isBlank() || it == terminate) return@let

                    // A malformed payload throws a serialization exception, which the catch below
                    // does not handle.
                    val completion = Json.decodeFromString<Completion>(it)
                    emit(Response(completion, completionStr))
                }
        } catch (e: ClientRequestException) {
            // Request errors become error Responses instead of ending the flow.
            emit(Response(error = OpenAiUtils.parseOpenAiClientRequestError(e)))
        }
    }
}
