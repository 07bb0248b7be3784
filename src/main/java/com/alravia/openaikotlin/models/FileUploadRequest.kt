/*
 * A file to upload, sent as multipart form data with a purpose field and a file part named by
 * fileName.
 */
package com.alravia.openaikotlin.models

import com.alravia.openaikotlin.internal.MultiPartFormDataRequest
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.append
import io.ktor.client.request.forms.formData
import kotlinx.serialization.Serializable

/**
 * A plain class rather than a data class, so two requests holding equal bytes are not equal.
 */
@Serializable
class FileUploadRequest(
    val file: ByteArray,
    val fileName: String,
    val purpose: String,
) : MultiPartFormDataRequest {
    override fun toMultiPartFormData(): MultiPartFormDataContent = MultiPartFormDataContent(formData {
        append("purpose", purpose)
        // The whole array is written into the part, with fileName as the part's file name.
        append("file", fileName) { write(file) }
    })
}
