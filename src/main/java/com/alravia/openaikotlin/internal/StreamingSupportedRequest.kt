/*
 * Contract letting a request report whether it asks for a streamed response.
 */
package com.alravia.openaikotlin.internal

internal interface StreamingSupportedRequest {
    fun isStreamRequest(): Boolean
}
