/*
 * Lists engines and retrieves one by id; an unknown id gives Response.error rather than an
 * exception.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.Engine
import com.alravia.openaikotlin.models.EnginesResult

public interface EnginesApi {
    public suspend fun listEngines(): Response<EnginesResult>
    public suspend fun retrieveEngine(id: String): Response<Engine>
}
