/*
 * Serializable wrapper for a list of fine-tune events; the JSON "object" key fills type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FineTuneEventsResult(
    @SerialName("object") val type: String,
    val data: List<FineTuneEvent>,
)
