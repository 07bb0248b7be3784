/*
 * Builds a client over the engine of OpenAiStandIn, then prints the result of each model and
 * completion call in turn, ending with a streamed completion that reuses the same request.
 */
package com.alravia.openaikotlin.example

import com.alravia.openaikotlin.OpenAiClientBuilder
import com.alravia.openaikotlin.models.CompletionRequest
import com.alravia.openaikotlin.stubs.OpenAiStandIn
import kotlinx.coroutines.runBlocking

/** Calls the API on the stand-in for the OpenAI service and prints each Response. */
fun main() = runBlocking {
    val api = OpenAiClientBuilder("sk-example").setHttpClientEngine(OpenAiStandIn().engine).build().api
    println(api.listModels())
    println(api.retrieveModel("text-davinci-003"))
    println(api.retrieveModel("no-such-model"))
    val request = CompletionRequest("text-davinci-003", "streams answer stand-in the", maxTokens = 5)
    println(api.createCompletion(request))
    // collect suspends inside runBlocking, so main returns only after every streamed item has been
    // printed.
    api.streamCreateCompletion(request).collect { println(it) }
}
