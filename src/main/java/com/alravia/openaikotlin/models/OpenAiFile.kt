/*
 * A stored file: its id, size in bytes, name and purpose.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class OpenAiFile(
    val id: String,
    val bytes: Long,
    val filename: String,
    val purpose: String,
)
