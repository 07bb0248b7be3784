/*
 * All listed models; the JSON field object is read into type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModelsResult(
    val data: List<Model>,
    @SerialName("object") val type: String,
)
