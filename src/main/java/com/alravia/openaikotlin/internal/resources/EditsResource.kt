/*
 * Ktor typed resource for the /edits path, used in resource-based requests.
 */
package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/edits")
@Serializable
internal class EditsResource
