package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.Completion
import com.alravia.openaikotlin.models.CompletionRequest
import kotlinx.coroutines.flow.Flow

/** Creates completions, whole or as a stream. */
public interface CompletionsApi {
    public suspend fun createCompletion(request: CompletionRequest): Response<Completion>

    /** Sends the request with stream set to true and yields one item per streamed line. */
    public suspend fun streamCreateCompletion(request: CompletionRequest): Flow<Response<Completion>>
}
