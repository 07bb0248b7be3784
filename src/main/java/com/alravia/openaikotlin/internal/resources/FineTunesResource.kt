/*
 * Typed Ktor resource routes for fine-tunes: each nested class resolves under /fine-tunes through
 * its parent property, and ConcreteOpenAiService hands instances to get and post to build the URL.
 */
package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** [FineTunesResource] Resource, handles /fine-tunes API calls. */
@Serializable
@Resource("/fine-tunes")
internal class FineTunesResource {

    /**
     * Resolves to /fine-tunes/{id}.
     */
    @Serializable
    @Resource("{id}")
    internal class FineTuneResource(val id: String, val parent: FineTunesResource = FineTunesResource())

    /**
     * Resolves to /fine-tunes/{id}/cancel, which is sent as a POST.
     */
    @Serializable
    @Resource("{id}/cancel")
    internal class FineTuneCancelResource(val id: String, val parent: FineTunesResource = FineTunesResource())

    /** Resolves to /fine-tunes/{id}/events, with ?stream=true when stream is set. */
    @Serializable
    @Resource("{id}/events")
    internal class FineTuneEventsResource(val id: String, val stream: Boolean? = null, val parent: FineTunesResource = FineTunesResource())
}
