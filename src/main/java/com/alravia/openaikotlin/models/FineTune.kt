/*
 * A fine-tune job; missing events decode as an empty list, and a missing fine_tuned_model decodes
 * as null.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FineTune(
    val id: String,
    val model: String,
    val status: String,
    @SerialName("fine_tuned_model") val fineTunedModel: String? = null,
    val events: List<FineTuneEvent> = emptyList(),
)
