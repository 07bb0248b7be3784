/*
 * Reads a byte channel line by line until it is closed for read, decoding each line into a
 * FineTuneEvent and emitting it as a Response. A client request failure becomes an error Response,
 * and reading goes on.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.FineTuneEvent
import io.ktor.client.plugins.ClientRequestException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

private suspend fun FlowCollector<Response<FineTuneEvent>>.emitStreamFineTuneEventsLines(
    channel: ByteReadChannel,
    prefix: String,
    terminate: String
) {
    while (!channel.isClosedForRead) {
        try {
            // A null read skips straight to the loop check, which stops once the channel is closed
            // for read.
            val line = channel.readUTF8Line()
                ?: continue
            val content = line.removePrefix(prefix = prefix)
                .trim()
            // Nothing is emitted for a line that is empty after the prefix is removed and the rest
            // trimmed, or that equals the terminate marker.
            if (content.isBlank() || content == terminate) {
                continue
            }
            val fineTuneEvent = Json.decodeFromString<FineTuneEvent>(content)
            // raw keeps the raw line, prefix included.
            emit(
                Response(
                    result = fineTuneEvent,
                    raw = line
                )
            )
        } catch (e: ClientRequestException) {
            emit(
                Response(
                    error = OpenAiUtils.parseOpenAiClientRequestError(e)
                )
            )
        }
    }
}
