/*
 * Asks for a completion of prompt with model; maxTokens is written as max_tokens.
 */
package com.alravia.openaikotlin.models

import com.alravia.openaikotlin.internal.StreamingSupportedRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompletionRequest(
    val model: String,
    val prompt: String,
    @SerialName("max_tokens") val maxTokens: Int? = null,
    val stream: Boolean? = null,
) : StreamingSupportedRequest {
    /**
     * Only an explicit true counts; null and false both mean a whole reply.
     */
    override fun isStreamRequest(): Boolean = stream == true
}
