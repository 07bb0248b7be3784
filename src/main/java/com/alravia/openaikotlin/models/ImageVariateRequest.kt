/*
 * Asks for variations of one image; it is sent as multipart form data without a prompt, and n and
 * size are added only when set.
 */
package com.alravia.openaikotlin.models

import com.alravia.openaikotlin.internal.MultiPartFormDataRequest
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.append
import io.ktor.client.request.forms.formData
import kotlinx.serialization.Serializable

@Serializable
class ImageVariateRequest(
    val image: ByteArray,
    val n: Int? = null,
    val size: String? = null,
) : MultiPartFormDataRequest {
    override fun toMultiPartFormData(): MultiPartFormDataContent = MultiPartFormDataContent(formData {
        // The image part always carries the file name image.png.
        append("image", "image.png") { write(image) }
        n?.let { append("n", it.toString()) }
        size?.let { append("size", it) }
    })
}
