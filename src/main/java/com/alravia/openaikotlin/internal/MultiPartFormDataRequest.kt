/*
 * Contract for requests that build their own Ktor multipart form bodies.
 */
package com.alravia.openaikotlin.internal

import io.ktor.client.request.forms.MultiPartFormDataContent

internal interface MultiPartFormDataRequest {
    fun toMultiPartFormData(): MultiPartFormDataContent
}
