/*
 * Turns a prefixed, line-based byte stream into a flow of decoded items: each non-empty line loses
 * the prefix, is decoded as JSON into R and is emitted beside the raw line, until the channel
 * closes.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.Response
import io.ktor.client.plugins.ClientRequestException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend inline fun <reified R> FlowCollector<Response<R>>.emitGetStreamLines(channel: ByteReadChannel, prefix: String, terminate: String) {
    while (true) {
        if (channel.isClosedForRead) break

        try {
            // A null line emits nothing, and the check at the top of the loop decides whether
            // reading goes on.
            channel.readUTF8Line()?.let { line ->
                val data = line.removePrefix(prefix).trim()
                // A payload that is blank after trimming, or equal to terminate, is skipped
                // without ending the loop.
                if (data.isNotBlank() && data != terminate) {
                    val item = Json.decodeFromString<R>(data)
                    emit(Response(item, line, null))
                }
            }
        } catch (e: ClientRequestException) {
            // Report the request error and keep reading the stream
            emit(Response(null, null, OpenAiUtils.parseOpenAiClientRequestError(e)))
        }
    }
}
