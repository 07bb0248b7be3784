/*
 * Applies an instruction to a text; the result, or the 4xx error, comes back in the Response.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.Edit
import com.alravia.openaikotlin.models.EditRequest

public interface EditsApi {
    public suspend fun createEdit(request: EditRequest): Response<Edit>
}
