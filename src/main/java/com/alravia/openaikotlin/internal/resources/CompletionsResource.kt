/*
 * Ktor typed resource for the /completions path, used in resource-based requests.
 */
package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/completions")
@Serializable
internal class CompletionsResource
