/*
 * Serializable wrapper for a list of fine-tunes; the JSON "object" key fills type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FineTunesResult(
    val data: List<FineTune>,
    @SerialName("object") val type: String,
)
