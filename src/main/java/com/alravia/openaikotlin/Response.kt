/*
 * Holds a request's outcome: optional decoded result, raw text, and error.
 */
package com.alravia.openaikotlin

import com.alravia.openaikotlin.models.OpenAiClientRequestError

public data class Response<T>(
    val result: T? = null,
    val raw: String? = null,
    val error: OpenAiClientRequestError? = null,
)
