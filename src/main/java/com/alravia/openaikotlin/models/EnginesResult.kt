/*
 * Serializable list of Engine records, with the JSON "object" key read into type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnginesResult(
    val data: List<Engine>,
    @SerialName("object")
    val type: String,
)
