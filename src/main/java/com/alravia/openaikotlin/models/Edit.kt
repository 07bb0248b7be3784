/*
 * An edit result; decoding fails if the reply lacks usage.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.Serializable

@Serializable
data class Edit(
    val choices: List<Choice>,
    val usage: Usage,
)
