/*
 * One fine-tune event, whether listed or streamed; object is read into type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FineTuneEvent(
    @SerialName("object") val type: String,
    @SerialName("created_at") val createdAt: Long,
    val level: String,
    val message: String,
)
