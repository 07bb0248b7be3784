package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** [ModelsResource] Resource, handles /models API calls. */
@Serializable
@Resource("/models")
internal class ModelsResource {

    /** [ModelResource] Resource, subresource of /models handles {id} endpoints. */
    @Serializable
    @Resource("{id}")
    internal class ModelResource(val id: String, val parent: ModelsResource = ModelsResource())
}
