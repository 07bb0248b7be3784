/*
 * Holds the API host URL and the organization header name.
 */
package com.alravia.openaikotlin.internal

internal object OpenAiConstants {
    const val BASE_URL = "https://api.openai.com"
    const val ORGANIZATION_HEADER = "OpenAI-Organization"
}
