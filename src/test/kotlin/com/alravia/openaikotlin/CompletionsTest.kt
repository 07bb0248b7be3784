package com.alravia.openaikotlin

import com.alravia.openaikotlin.models.CompletionRequest
import com.alravia.openaikotlin.models.EditRequest
import com.alravia.openaikotlin.models.EmbeddingRequest
import com.alravia.openaikotlin.models.ModerationRequest
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class CompletionsTest {
    private val api = standInApi()
    private val model = "text-davinci-003"

    @Test
    fun createCompletion() = runBlocking {
        // "one two three" reversed and cut to maxTokens 2 gives "three two"; because 2 of 3 words
        // were kept, the finish reason is length.
        val choice = api.createCompletion(CompletionRequest(model, "one two three", maxTokens = 2)).result!!.choices.single()
        assertEquals("three two", choice.text)
        assertEquals("length", choice.finishReason)
    }

    @Test
    fun streamCreateCompletionYieldsItemsInOrderOrTheError() = runBlocking {
        // The client overrides stream = false, so the reply still streams, one item per word, each
        // with a leading space.
        val items = api.streamCreateCompletion(CompletionRequest(model, "one two three", stream = false)).toList()
        assertEquals(listOf(" three", " two", " one"), items.map { it.result!!.choices.single().text })
        // raw holds the line as read, so it still starts with the `data: ` prefix.
        assertEquals("data: {", items.first().raw!!.take(7))
        val failed = api.streamCreateCompletion(CompletionRequest("no-such-model", "one")).toList().single()
        assertEquals("No such model: no-such-model", failed.error!!.message)
    }

    @Test
    fun createEdit() = runBlocking {
        val edit = api.createEdit(EditRequest("text-davinci-edit-001", "Shout this", "Make it upper case"))
        assertEquals("SHOUT THIS", edit.result!!.choices.single().text)
    }

    @Test
    fun createEmbeddingsGivesOneVectorPerInput() = runBlocking {
        // Equal inputs give equal vectors: cat fills buckets 1, 3 and 4 (a=97, c=99, t=116, each
        // taken mod 8) with 1/3 each, while dog puts 1/3 in bucket 4 and 2/3 in bucket 7, so the
        // two differ.
        val data = api.createEmbeddings(EmbeddingRequest("text-embedding-ada-002", listOf("cat", "dog", "cat"))).result!!.data
        assertEquals(listOf(0, 1, 2), data.map { it.index })
        assertEquals(listOf(true, false), listOf(data[0].embedding == data[2].embedding, data[0].embedding == data[1].embedding))
    }

    @Test
    fun createModerationFlagsOnlyListedWords() = runBlocking {
        // attack is on the violence list, so the first input is flagged, while "a calm day"
        // matches no listed word.
        val (flagged, clean) = api.createModeration(ModerationRequest(listOf("I will attack", "a calm day"))).result!!.results
        assertEquals(mapOf("hate" to false, "violence" to true), flagged.categories)
        assertEquals(listOf(true, false), listOf(flagged.flagged, clean.flagged))
    }
}
