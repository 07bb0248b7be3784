/*
 * Maps one embedding entry: a float vector, its index, and the JSON "object" key read as type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmbeddingData(
    @SerialName("object") val type: String,
    val embedding: List<Float>,
    val index: Int,
)
