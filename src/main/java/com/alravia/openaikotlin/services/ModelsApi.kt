/*
 * Lists models or fetches one by id; an unknown id gives Response.error.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.Model
import com.alravia.openaikotlin.models.ModelsResult

public interface ModelsApi {
    public suspend fun listModels(): Response<ModelsResult>
    public suspend fun retrieveModel(id: String): Response<Model>
}
