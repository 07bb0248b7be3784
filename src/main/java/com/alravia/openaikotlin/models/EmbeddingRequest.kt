/*
 * Asks model for one embedding per string in input.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class EmbeddingRequest(
    val model: String,
    val input: List<String>,
)
