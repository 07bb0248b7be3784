package com.alravia.openaikotlin

import com.alravia.openaikotlin.stubs.OpenAiStandIn
import io.ktor.client.engine.mock.MockEngine
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull

/** A client on a fresh stand-in, built as a caller builds it. */
fun standInApi(key: String = "sk-test", engine: MockEngine = OpenAiStandIn().engine): OpenAiApi =
    OpenAiClientBuilder(key).setHttpClientEngine(engine).build().api

class ClientTest {
    @Test
    fun buildingSetsKeyOrganizationAndVersion() = runBlocking {
        val engine = OpenAiStandIn().engine
        OpenAiClientBuilder("sk-test").setHttpClientEngine(engine).addOrganization("org-7").build().api.listModels()
        // A second client on the same engine, this time without an organization, so requestHistory
        // now holds two requests in order.
        standInApi(engine = engine).listModels()
        // Destructuring takes the first two recorded requests: the one with the organization, then
        // the one without.
        val (withOrganization, without) = engine.requestHistory
        assertEquals("Bearer sk-test", withOrganization.headers["Authorization"])
        assertEquals("org-7", withOrganization.headers["OpenAI-Organization"])
        assertEquals("/v1/models", withOrganization.url.encodedPath)
        // Building without an engine still gives an api; no request is sent through it.
        assertNotNull(OpenAiClientBuilder("sk-test").build().api)
        assertNull(without.headers["OpenAI-Organization"])
    }

    @Test
    fun modelsAndEnginesAreListedAndRetrieved() = runBlocking {
        val api = standInApi()
        assertEquals("curie", api.listModels().result!!.data.last().id)
        assertEquals("openai", api.retrieveModel("curie").result!!.ownedBy)
        assertEquals(4, api.listEngines().result!!.data.size)
        assertEquals("{\"id\":\"ada\",\"object\":\"engine\",\"owner\":\"openai\",\"ready\":true}", api.retrieveEngine("ada").raw)
    }

    @Test
    fun clientErrorsComeBackAsResponseError() = runBlocking {
        val unknown = standInApi().retrieveEngine("nope")
        assertNull(unknown.result)
        assertEquals("No such engine: nope", unknown.error!!.message)
        assertEquals("You didn't provide an API key.", standInApi(key = "").listModels().error!!.message)
    }
}
