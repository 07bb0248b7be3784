package com.alravia.openaikotlin

import com.alravia.openaikotlin.services.CompletionsApi
import com.alravia.openaikotlin.services.EditsApi
import com.alravia.openaikotlin.services.EmbeddingsApi
import com.alravia.openaikotlin.services.EnginesApi
import com.alravia.openaikotlin.services.FilesApi
import com.alravia.openaikotlin.services.FineTunesApi
import com.alravia.openaikotlin.services.ImagesApi
import com.alravia.openaikotlin.services.ModelsApi
import com.alravia.openaikotlin.services.ModerationsApi

/**
 * Entrypoint for the OpenAI API.
 */
public interface OpenAiApi :
    ModelsApi,
    CompletionsApi,
    EditsApi,
    ImagesApi,
    EmbeddingsApi,
    FilesApi,
    FineTunesApi,
    ModerationsApi,
    EnginesApi
