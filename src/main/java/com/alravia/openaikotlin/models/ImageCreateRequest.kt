/*
 * Image generation request: a prompt, plus an optional count n and size.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageCreateRequest(
    val prompt: String,
    val n: Int? = null,
    val size: String? = null,
)
