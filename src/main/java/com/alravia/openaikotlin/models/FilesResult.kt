/*
 * A list of stored files; the JSON field object is read into type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilesResult(
    val data: List<OpenAiFile>,
    @SerialName("object") val type: String,
)
