/*
 * Turns a refused response's body into the library's error model; the service class and every
 * streaming helper share this one parser.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.models.OpenAiClientRequestError
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

internal object OpenAiUtils {
    /**
     * ignoreUnknownKeys lets the error object carry fields that OpenAiClientRequestError does not
     * declare; a body without an error key makes getValue throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** Reads the service's error body, {"error": {...}}, from a 4xx response. */
    suspend fun parseOpenAiClientRequestError(e: ClientRequestException): OpenAiClientRequestError =
        json.decodeFromJsonElement(json.parseToJsonElement(e.response.bodyAsText()).jsonObject.getValue("error"))
}
