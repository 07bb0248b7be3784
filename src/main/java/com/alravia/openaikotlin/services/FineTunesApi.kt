/*
 * Declares the fine-tune operations; the id returned by createFineTune is the one the other calls
 * take, and events can be read as one list or as a Flow of single items.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.FineTune
import com.alravia.openaikotlin.models.FineTuneEvent
import com.alravia.openaikotlin.models.FineTuneEventsResult
import com.alravia.openaikotlin.models.FineTuneRequest
import com.alravia.openaikotlin.models.FineTunesResult
import kotlinx.coroutines.flow.Flow

/** Creates, lists, retrieves and cancels fine-tunes, and reads their events. */
public interface FineTunesApi {
    public suspend fun createFineTune(request: FineTuneRequest): Response<FineTune>
    public suspend fun listFineTunes(): Response<FineTunesResult>
    public suspend fun retrieveFineTune(id: String): Response<FineTune>
    /**
     * Returns the fine-tune as it stands after the cancel, status included.
     */
    public suspend fun cancelFineTune(id: String): Response<FineTune>
    /**
     * Gives all events at once; streamFineTuneEvents yields the same events one item at a time.
     */
    public suspend fun listFineTuneEvents(id: String): Response<FineTuneEventsResult>

    /** Yields one item per streamed event line. */
    public suspend fun streamFineTuneEvents(id: String): Flow<Response<FineTuneEvent>>
}
