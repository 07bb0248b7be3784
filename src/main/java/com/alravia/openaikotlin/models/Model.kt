/*
 * A model: its id, with the owner read from owned_by.
 */
package com.alravia.openaikotlin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val id: String,
    @SerialName("owned_by") val ownedBy: String,
)
