/*
 * Ktor type-safe resources for the /engines path and one engine addressed beneath it.
 */
package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/engines")
class EnginesResource {

  /**
   * The parent property nests this under /engines, so id "abc" resolves to /engines/abc.
   */
  @Serializable
  @Resource("{id}")
  class EngineResource(
    val id: String,
    val parent: EnginesResource = EnginesResource(),
  )
}
