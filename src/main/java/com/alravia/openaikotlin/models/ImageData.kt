/*
 * One returned image, given by its url.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageData(
    val url: String,
)
