/*
 * The texts to check, sent together as one list.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class ModerationRequest(
    val input: List<String>,
)
