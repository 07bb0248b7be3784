package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stream items carry no usage.
 */
@Serializable
data class Completion(
    val id: String,
    @SerialName("object") val type: String,
    val created: Long,
    val model: String,
    val choices: List<Choice>,
    val usage: Usage? = null,
)
