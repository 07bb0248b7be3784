/*
 * Maps a whole embedding response: its EmbeddingData entries, a Usage value, and the "object" key
 * as type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmbeddingResult(
    @SerialName("object") val type: String,
    val data: List<EmbeddingData>,
    val usage: Usage,
)
