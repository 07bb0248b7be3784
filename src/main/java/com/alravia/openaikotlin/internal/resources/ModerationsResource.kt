package com.alravia.openaikotlin.internal.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** [ModerationsResource] Resource, handles /moderations API calls. */
@Serializable @Resource("/moderations") internal class ModerationsResource
