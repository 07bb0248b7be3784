package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One generated text, in a [Completion] or an [Edit].
 */
@Serializable
data class Choice(
    val text: String,
    val index: Int,
    val logprobs: JsonElement? = null,
    @SerialName("finish_reason") val finishReason: String? = null,
)
