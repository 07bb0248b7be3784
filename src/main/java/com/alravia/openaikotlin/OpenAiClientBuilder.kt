package com.alravia.openaikotlin

import com.alravia.openaikotlin.internal.ConcreteOpenAiClient
import io.ktor.client.engine.HttpClientEngine

/**
 * Builder for creating an [OpenAiClient] instance.
 *
 */
public class OpenAiClientBuilder public constructor(internal val apiKey: String) {
    internal var httpClientEngine: HttpClientEngine? = null
    /**
     * Leaving this blank means requests carry no OpenAI-Organization header.
     */
    internal var organization: String = ""
    internal var version: Version = Version.V1

    /**
     * Add an HTTP client engine to use for requests.
     */
    public fun setHttpClientEngine(httpClientEngine: HttpClientEngine): OpenAiClientBuilder {
        this.httpClientEngine = httpClientEngine
        return this
    }

    /**
     * Add an organization to use for requests.
     */
    public fun addOrganization(organization: String): OpenAiClientBuilder {
        this.organization = organization
        return this
    }

    /**
     * Change the version of the API to use.
     */
    public fun changeVersion(version: Version): OpenAiClientBuilder {
        this.version = version
        return this
    }

    /**
     * Build the [OpenAiClient] instance.
     */
    public fun build(): OpenAiClient {
        // Values are copied at construction, so calling setters after build() does not change the
        // returned client.
        return ConcreteOpenAiClient(this)
    }
}
