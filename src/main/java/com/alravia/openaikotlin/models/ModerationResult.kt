/*
 * A moderation reply: the list of verdicts in results.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class ModerationResult(
    val results: List<Moderation>,
)
