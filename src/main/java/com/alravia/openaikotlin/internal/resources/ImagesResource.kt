/*
 * Ktor type-safe resources for the /images routes, where each nested class resolves to
 * /images/<segment> through its parent property.
 */
package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/images")
internal class ImagesResource {
    @Serializable
    @Resource("generations")
    class ImageCreateResource(val parent: ImagesResource = ImagesResource())

    @Serializable
    @Resource("edits")
    class ImageEditResource(val parent: ImagesResource = ImagesResource())

    @Serializable
    @Resource("variations")
    class ImageVariateResource(val parent: ImagesResource = ImagesResource())
}
