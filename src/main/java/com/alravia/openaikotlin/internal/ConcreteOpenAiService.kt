/*
 * Implements OpenAiApi by mapping each operation to a typed Ktor resource route and a GET, POST or
 * DELETE on the given HttpClient. Plain calls go through call, which decodes the reply into the
 * declared model type and also keeps the body text in raw. Streaming calls go through stream,
 * which returns a cold Flow that sends the request only when it is collected. Most requests are
 * sent as the serialized request object, while image edits, image variations and file uploads send
 * multipart form data that the request object builds for itself.
 */
package com.alravia.openaikotlin.internal

import com.alravia.openaikotlin.OpenAiApi
import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.internal.resources.*
import com.alravia.openaikotlin.models.*
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.resources.*
import io.ktor.client.request.setBody
import io.ktor.client.statement.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Every call of the API over the given client; a 4xx comes back as [Response.error]. */
internal class ConcreteOpenAiService(private val client: HttpClient) : OpenAiApi {
    override suspend fun listModels() = call<ModelsResult> { client.get(ModelsResource()) }

    override suspend fun retrieveModel(id: String) = call<Model> { client.get(ModelsResource.ModelResource(id)) }

    override suspend fun listEngines() = call<EnginesResult> { client.get(EnginesResource()) }

    override suspend fun retrieveEngine(id: String) = call<Engine> { client.get(EnginesResource.EngineResource(id)) }

    override suspend fun createCompletion(request: CompletionRequest) =
        call<Completion> { client.post(CompletionsResource()) { setBody(request) } }

    /**
     * The copy forces stream to true whatever the caller set, so a request built with stream false
     * or null still asks for a stream, and the caller's object stays unchanged.
     */
    override suspend fun streamCreateCompletion(request: CompletionRequest) =
        stream<Completion> { client.post(CompletionsResource()) { setBody(request.copy(stream = true)) } }

    override suspend fun createEdit(request: EditRequest) =
        call<Edit> { client.post(EditsResource()) { setBody(request) } }

    override suspend fun createImage(request: ImageCreateRequest) =
        call<ImagesResult> { client.post(ImagesResource.ImageCreateResource()) { setBody(request) } }

    /**
     * Image edits and variations carry raw image bytes, so they go as multipart form data built by
     * the request rather than as JSON.
     */
    override suspend fun editImage(request: ImageEditRequest) =
        call<ImagesResult> { client.post(ImagesResource.ImageEditResource()) { setBody(request.toMultiPartFormData()) } }

    override suspend fun variateImage(request: ImageVariateRequest) =
        call<ImagesResult> { client.post(ImagesResource.ImageVariateResource()) { setBody(request.toMultiPartFormData()) } }

    override suspend fun createEmbeddings(request: EmbeddingRequest) =
        call<EmbeddingResult> { client.post(EmbeddingsResource()) { setBody(request) } }

    override suspend fun listFiles() = call<FilesResult> { client.get(FilesResource()) }

    override suspend fun uploadFile(request: FileUploadRequest) =
        call<OpenAiFile> { client.post(FilesResource()) { setBody(request.toMultiPartFormData()) } }

    override suspend fun retrieveFile(id: String) = call<OpenAiFile> { client.get(FilesResource.FileResource(id)) }

    override suspend fun deleteFile(id: String) = call<DeleteResult> { client.delete(FilesResource.FileResource(id)) }

    /**
     * Decoding into String gives the file content as plain text instead of parsing it as JSON.
     */
    override suspend fun retrieveFileContent(id: String) =
        call<String> { client.get(FilesResource.FileContentResource(id)) }

    override suspend fun createFineTune(request: FineTuneRequest) =
        call<FineTune> { client.post(FineTunesResource()) { setBody(request) } }

    override suspend fun listFineTunes() = call<FineTunesResult> { client.get(FineTunesResource()) }

    override suspend fun retrieveFineTune(id: String) =
        call<FineTune> { client.get(FineTunesResource.FineTuneResource(id)) }

    /**
     * Cancelling is a POST with no body to /fine-tunes/{id}/cancel.
     */
    override suspend fun cancelFineTune(id: String) =
        call<FineTune> { client.post(FineTunesResource.FineTuneCancelResource(id)) }

    override suspend fun listFineTuneEvents(id: String) =
        call<FineTuneEventsResult> { client.get(FineTunesResource.FineTuneEventsResource(id)) }

    /**
     * stream = true adds ?stream=true to the same events route that listFineTuneEvents reads as
     * one list.
     */
    override suspend fun streamFineTuneEvents(id: String) =
        stream<FineTuneEvent> { client.get(FineTunesResource.FineTuneEventsResource(id, stream = true)) }

    override suspend fun createModeration(request: ModerationRequest) =
        call<ModerationResult> { client.post(ModerationsResource()) { setBody(request) } }

    /** The decoded body with its text, or the service's error for a 4xx. */
    private suspend inline fun <reified T> call(send: () -> HttpResponse): Response<T> = try {
        // send runs inside the try, so a ClientRequestException raised by the request is caught
        // below.
        val response = send()
        // The same body is read twice: decoded to T for result, and as text for raw.
        Response(response.body<T>(), response.bodyAsText())
    } catch (e: ClientRequestException) {
        // Only ClientRequestException, Ktor's 4xx failure, is caught; a 5xx
        // ServerResponseException, a decoding failure or a network error reaches the caller.
        Response(error = OpenAiUtils.parseOpenAiClientRequestError(e))
    }

    /** One item per `data:` line of the body, read where the flow is collected, or one error item. */
    private inline fun <reified T> stream(crossinline send: suspend () -> HttpResponse): Flow<Response<T>> = flow {
        // Nothing is sent until collection, and each new collection sends the request again.
        val response = try {
            send()
        } catch (e: ClientRequestException) {
            // A refused request yields exactly one error item and ends the flow without reading
            // any body.
            makeStreamingRequest<T>(e)
            return@flow
        }
        // The prefix and terminate marker passed here match the `data: ...` lines and the closing
        // `data: [DONE]` of an event stream.
        makeStreamingRequest<T>(response.bodyAsChannel(), "data:", "[DONE]")
    }
}
