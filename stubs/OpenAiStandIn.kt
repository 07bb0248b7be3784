/*
 * Stand-in for the OpenAI service, not the service: a Ktor MockEngine that answers the client's
 * routes from each request, keeping files and fine-tunes in memory, fresh for each instance.
 */
package com.alravia.openaikotlin.stubs

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.request.HttpRequestData
import io.ktor.http.*
import io.ktor.http.cio.MultipartEvent
import io.ktor.http.cio.parseMultipart
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.coroutineScope
import kotlinx.io.readByteArray
import kotlinx.serialization.json.*

class OpenAiStandIn {
    private class Refusal(val status: HttpStatusCode, message: String, val param: String?) : Exception(message)
    private class StoredFile(val name: String, val purpose: String, val bytes: ByteArray)

    private val files = LinkedHashMap<String, StoredFile>()
    private val fineTunes = LinkedHashMap<String, JsonObject>()
    private var lastId = 0

    /** The engine to hand to the client; its requestHistory shows what the client sent. */
    val engine = MockEngine { request ->
        val (status, body) = try {
            HttpStatusCode.OK to answer(request).toString()
        } catch (e: Refusal) {
            val error = obj("message" to e.message, "type" to "invalid_request_error", "param" to e.param, "code" to null)
            e.status to obj("error" to error).toString()
        }
        val type = if (body.startsWith("data:")) "text/event-stream" else "application/json"
        respond(body, status, headersOf(HttpHeaders.ContentType, type))
    }

    private suspend fun answer(request: HttpRequestData): Any {
        val key = request.headers[HttpHeaders.Authorization]?.removePrefix("Bearer")?.trim()
        // Any non-empty key is accepted here, unlike the real service, which refuses unknown keys
        // with 401.
        if (key.isNullOrEmpty()) throw Refusal(HttpStatusCode.Unauthorized, "You didn't provide an API key.", null)
        val path = request.url.segments.drop(1) // the first segment is the version
        val id = path.getOrNull(1)
        val post = request.method == HttpMethod.Post
        return when (path.first()) {
            "models" -> if (id == null) list(MODELS.map(::model)) else model(known(MODELS, id, "model"))
            "engines" -> if (id == null) list(ENGINES.map(::engine)) else engine(known(ENGINES, id, "engine"))
            "completions" -> completion(json(request))
            "edits" -> edit(json(request))
            "images" -> images(request, id!!)
            "embeddings" -> embeddings(json(request))
            "moderations" -> moderations(json(request))
            "files" -> when {
                id == null && post -> upload(parts(request))
                id == null -> list(files.keys.map(::file))
                request.method == HttpMethod.Delete ->
                    obj("id" to id, "deleted" to (files.remove(known(files.keys, id, "file")) != null))
                path.getOrNull(2) == "content" -> files.getValue(known(files.keys, id, "file")).bytes.decodeToString()
                else -> file(known(files.keys, id, "file"))
            }
            else -> fineTunes(request, id, path.getOrNull(2), post)
        }
    }

    private fun known(ids: Collection<String>, id: String, what: String): String =
        if (id in ids) id else throw Refusal(HttpStatusCode.NotFound, "No such $what: $id", what)

    private fun knownModel(body: JsonObject) = known(MODELS, body.string("model")!!, "model")

    /** The prompt's words in reverse order, at most max_tokens of them, whole or one `data:` line a word. */
    private fun completion(body: JsonObject): Any {
        val model = knownModel(body)
        val prompt = body.string("prompt")!!.split(" ").filter { it.isNotBlank() }
        // The text is the prompt's words reversed, not generated by a model as the service does.
        val words = prompt.reversed().take(body.string("max_tokens")?.toInt() ?: 16)
        val finish = if (words.size < prompt.size) "length" else "stop"
        val id = "cmpl-${++lastId}"
        fun item(text: String, reason: String?) = obj(
            "id" to id, "object" to "text_completion", "created" to now(), "model" to model,
            "choices" to listOf(obj("text" to text, "index" to 0, "logprobs" to null, "finish_reason" to reason)),
        )
        if (body.string("stream") != "true") return JsonObject(item(words.joinToString(" "), finish) + ("usage" to usage(prompt.size, words.size)))
        return stream(words.mapIndexed { i, word -> item(" $word", if (i == words.lastIndex) finish else null) })
    }

    /** Upper-cases the input when the instruction says so, else lower-cases it. */
    private fun edit(body: JsonObject): Any {
        knownModel(body)
        val input = body.string("input") ?: ""
        val text = if ("upper" in body.string("instruction")!!.lowercase()) input.uppercase() else input.lowercase()
        val tokens = input.split(" ").size
        return obj("choices" to listOf(obj("text" to text, "index" to 0)), "usage" to usage(tokens, tokens))
    }

    /** Image URLs that carry the size and the prompt, or the byte count of the image sent. */
    private suspend fun images(request: HttpRequestData, kind: String): Any {
        val fields = if (kind == "generations") json(request).mapValues { it.value.jsonPrimitive.content }
        else parts(request).mapValues { (name, part) -> if (name == "image") "${part.second.size}-bytes" else part.second.decodeToString() }
        val size = fields["size"] ?: "1024x1024"
        val subject = (fields["prompt"] ?: fields["image"]!!).replace(Regex("\\W+"), "-")
        // The urls point at a .invalid host, and no image is made, unlike the service, which
        // returns urls of generated images.
        val urls = (1..(fields["n"]?.toInt() ?: 1)).map { obj("url" to "https://images.stand-in.invalid/$kind/$size/$subject/$it.png") }
        return obj("data" to urls)
    }

    /** One vector a string: its letters counted into eight buckets. */
    private fun embeddings(body: JsonObject): Any {
        knownModel(body)
        val inputs = body["input"]!!.jsonArray.map { it.jsonPrimitive.content }
        val data = inputs.mapIndexed { index, text ->
            val vector = DoubleArray(8).also { v -> text.lowercase().filter { it.isLetter() }.forEach { v[it.code % 8]++ } }
            obj("object" to "embedding", "embedding" to vector.map { JsonPrimitive(it / text.length.coerceAtLeast(1)) }, "index" to index)
        }
        return obj("object" to "list", "data" to data, "usage" to usage(inputs.sumOf { it.split(" ").size }, 0))
    }

    /** Flags an input that holds a word of a category's list. */
    private fun moderations(body: JsonObject): Any = obj("results" to body["input"]!!.jsonArray.map { input ->
        val words = input.jsonPrimitive.content.lowercase().split(Regex("\\W+"))
        // There are only two categories, matched against word lists, whereas the service scores
        // text with a classifier across more categories.
        val categories = FLAGGED_WORDS.mapValues { (_, list) -> JsonPrimitive(list.any { it in words }) }
        obj("flagged" to categories.containsValue(JsonPrimitive(true)), "categories" to JsonObject(categories))
    })

    private fun upload(parts: Map<String, Pair<String?, ByteArray>>): Any {
        val (name, bytes) = parts.getValue("file")
        val id = "file-${++lastId}"
        files[id] = StoredFile(name!!, parts.getValue("purpose").second.decodeToString(), bytes)
        return file(id)
    }

    private fun file(id: String) = files.getValue(id).let {
        obj("id" to id, "bytes" to it.bytes.size, "filename" to it.name, "purpose" to it.purpose)
    }

    /** Create needs a stored training file; cancel sets the status; each step adds an event. */
    private suspend fun fineTunes(request: HttpRequestData, id: String?, action: String?, post: Boolean): Any {
        if (id == null && post) {
            val body = json(request)
            known(files.keys, body.string("training_file")!!, "training_file")
            val newId = "ft-${++lastId}"
            return obj("id" to newId, "model" to (body.string("model") ?: "curie"), "status" to "pending",
                "fine_tuned_model" to null, "events" to listOf(event("Created fine-tune: $newId"))).also { fineTunes[newId] = it }
        }
        if (id == null) return list(fineTunes.values.map { JsonObject(it - "events") })
        val fineTune = fineTunes.getValue(known(fineTunes.keys, id, "fine-tune"))
        val events = fineTune["events"]!!.jsonArray
        return when (action) {
            "cancel" -> JsonObject(fineTune + obj("status" to "cancelled", "events" to events + event("Fine-tune cancelled")))
                .also { fineTunes[id] = it }
            "events" -> if (request.url.parameters["stream"] == "true") stream(events) else list(events)
            else -> fineTune
        }
    }

    private fun event(message: String) = obj("object" to "fine-tune-event", "created_at" to now(), "level" to "info", "message" to message)

    private fun model(id: String) = obj("id" to id, "owned_by" to "openai")

    private fun engine(id: String) = obj("id" to id, "object" to "engine", "owner" to "openai", "ready" to true)

    private fun usage(prompt: Int, completion: Int) =
        obj("prompt_tokens" to prompt, "completion_tokens" to completion, "total_tokens" to prompt + completion)

    private fun list(data: List<JsonElement>) = obj("object" to "list", "data" to data)

    /** One `data:` line an item, then `data: [DONE]`. */
    private fun stream(items: List<JsonElement>) = items.joinToString("") { "data: $it\n\n" } + "data: [DONE]\n\n"

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { (key, value) ->
        key to when (value) {
            is JsonElement -> value
            is List<*> -> JsonArray(value.map { it as JsonElement })
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value as String?)
        }
    })

    private fun now() = System.currentTimeMillis() / 1000

    private fun JsonObject.string(key: String) = this[key]?.jsonPrimitive?.content

    private suspend fun json(request: HttpRequestData) = Json.parseToJsonElement(request.body.toByteArray().decodeToString()).jsonObject

    /** The multipart form sent: each part's file name, if any, and bytes by the part's name. */
    private suspend fun parts(request: HttpRequestData): Map<String, Pair<String?, ByteArray>> = coroutineScope {
        val bytes = request.body.toByteArray()
        val parts = mutableMapOf<String, Pair<String?, ByteArray>>()
        for (event in parseMultipart(ByteReadChannel(bytes), request.body.contentType.toString(), bytes.size.toLong())) {
            if (event !is MultipartEvent.MultipartPart) continue
            val disposition = ContentDisposition.parse(event.headers.await()[HttpHeaders.ContentDisposition].toString())
            parts[disposition.parameter("name")!!] = disposition.parameter("filename") to event.body.readRemaining().readByteArray()
        }
        parts
    }

    private companion object {
        val MODELS = listOf("text-davinci-003", "text-davinci-edit-001", "text-embedding-ada-002", "curie")
        val ENGINES = listOf("davinci", "curie", "babbage", "ada")
        val FLAGGED_WORDS = mapOf("hate" to listOf("hate", "despise"), "violence" to listOf("kill", "attack"))
    }
}
