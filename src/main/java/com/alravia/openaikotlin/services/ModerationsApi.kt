/*
 * Checks texts for flagged content; all the verdicts come back together in one Response.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.ModerationRequest
import com.alravia.openaikotlin.models.ModerationResult

public interface ModerationsApi {
    public suspend fun createModeration(request: ModerationRequest): Response<ModerationResult>
}
