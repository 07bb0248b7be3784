/*
 * Ktor type-safe route definitions for /files, where each nested class fills its {id} template
 * beneath the parent's /files path.
 */
package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/files")
public class FilesResource {
    @Serializable
    @Resource("{id}")
    public class FileResource(val id: String, val parent: FilesResource = FilesResource())

    /**
     * Resolves to /files/{id}/content through the default parent.
     */
    @Serializable
    @Resource("{id}/content")
    public class FileContentResource(val id: String, val parent: FilesResource = FilesResource())
}
