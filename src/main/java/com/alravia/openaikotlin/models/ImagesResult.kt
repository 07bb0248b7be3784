/*
 * The images returned by create, edit or variation, one url each.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class ImagesResult(
    val data: List<ImageData>,
)
