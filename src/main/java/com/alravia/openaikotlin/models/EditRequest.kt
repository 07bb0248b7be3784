/*
 * Edit request: apply the instruction to the optional input, using model.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class EditRequest(
    val model: String,
    val input: String? = null,
    val instruction: String,
)
