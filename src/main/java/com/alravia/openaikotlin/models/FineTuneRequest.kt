/*
 * Starts a fine-tune on an uploaded file's id; model may be left null.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FineTuneRequest(
    @SerialName("training_file") val trainingFile: String,
    val model: String? = null,
)
