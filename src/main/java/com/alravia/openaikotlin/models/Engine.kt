/*
 * Serializable record of one engine; the JSON key "object" maps onto the Kotlin property type.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Engine(
    public val id: String,
    @SerialName("object")
    public val type: String,
    public val owner: String,
    public val ready: Boolean,
)
