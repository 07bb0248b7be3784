/*
 * Ktor type-safe resource for the /embeddings path; it takes no parameters.
 */
package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/embeddings")
class EmbeddingsResource
