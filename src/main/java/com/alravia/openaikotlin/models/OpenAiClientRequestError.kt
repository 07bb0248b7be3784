package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

/**
 * The error that the service sends with a 4xx response.
 */
@Serializable
data class OpenAiClientRequestError(
    val message: String,
    val type: String,
    val param: String? = null,
    val code: String? = null,
)
