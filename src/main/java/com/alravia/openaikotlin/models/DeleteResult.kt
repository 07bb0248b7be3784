/*
 * Reply to a file deletion: the id and whether it was removed.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteResult(
    val id: String,
    val deleted: Boolean,
)
