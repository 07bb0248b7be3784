/*
 * Builds the Ktor HTTP client behind the public client interface and hands it to the service that
 * carries out the API calls. Settings come either directly or copied from a builder. The init
 * block installs bearer authentication, JSON content negotiation, typed resources and default
 * request settings before creating the service. With expectSuccess on, non-2xx responses throw
 * instead of returning.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.OpenAiApi
import com.alravia.openaikotlin.OpenAiClient
import com.alravia.openaikotlin.OpenAiClientBuilder
import com.alravia.openaikotlin.Version
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

public class ConcreteOpenAiClient public constructor(
    apiKey: String,
    engine: HttpClientEngine?,
    version: Version,
    organization: String,
) : OpenAiClient {
    public constructor(builder: OpenAiClientBuilder) : this(
        builder.apiKey,
        builder.httpClientEngine,
        builder.version,
        builder.organization
    )

    override val api: OpenAiApi

    init {
        // Local extension so one configuration serves both the custom-engine and default-engine
        // clients.
        fun HttpClientConfig<*>.setup(
            apiKey: String,
            version: Version,
            organization: String,
        ) {
            expectSuccess = true
            install(Auth) {
                bearer {
                    loadTokens {
                        // The API key is used directly as the bearer token
                        BearerTokens(apiKey, "")
                    }
                }
            }
            install(ContentNegotiation) {
                json(Json {
                    this.prettyPrint = true
                    // Default-valued properties are left out of request bodies, and unknown
                    // response fields are skipped rather than failing decoding.
                    this.encodeDefaults = false
                    this.ignoreUnknownKeys = true
                })
            }
            install(Resources)
            defaultRequest {
                // The trailing slash makes relative request paths resolve under the version
                // segment, e.g. V1 gives BASE_URL/v1/.
                url("${OpenAiConstants.BASE_URL}/${version.value}/")
                contentType(ContentType.Application.Json)
                // A blank organization, such as the builder's default, sends no header.
                if (organization.isNotBlank())
                    header(OpenAiConstants.ORGANIZATION_HEADER, organization)
            }
        }

        // With no engine given, Ktor chooses its default engine.
        val client = engine?.let {
            HttpClient(engine) { setup(apiKey, version, organization) }
        } ?: HttpClient { setup(apiKey, version, organization) }
        // The interceptor passes each request straight to execute, so sending is unchanged.
        client.plugin(HttpSend).intercept { request ->
            execute(request)
        }
        api = ConcreteOpenAiService(client)
    }
}
