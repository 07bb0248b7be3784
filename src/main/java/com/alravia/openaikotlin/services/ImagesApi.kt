/*
 * Declares the three image operations: create sends JSON, while edit and variation send image
 * bytes as multipart form data, and all three reply with ImagesResult.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.ImageCreateRequest
import com.alravia.openaikotlin.models.ImageEditRequest
import com.alravia.openaikotlin.models.ImageVariateRequest
import com.alravia.openaikotlin.models.ImagesResult

/** Creates, edits and varies images. */
public interface ImagesApi {
    public suspend fun createImage(request: ImageCreateRequest): Response<ImagesResult>
    public suspend fun editImage(request: ImageEditRequest): Response<ImagesResult>
    public suspend fun variateImage(request: ImageVariateRequest): Response<ImagesResult>
}
