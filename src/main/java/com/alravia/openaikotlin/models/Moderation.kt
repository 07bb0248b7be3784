/*
 * One input's verdict: flagged overall, plus a flag for each category.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class Moderation(
    val flagged: Boolean,
    val categories: Map<String, Boolean>,
)
