/*
 * Turns each input string into an embedding vector; all of them return together in one Response.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.EmbeddingRequest
import com.alravia.openaikotlin.models.EmbeddingResult

public interface EmbeddingsApi {
    public suspend fun createEmbeddings(request: EmbeddingRequest): Response<EmbeddingResult>
}
