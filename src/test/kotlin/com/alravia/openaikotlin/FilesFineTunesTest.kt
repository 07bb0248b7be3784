package com.alravia.openaikotlin

import com.alravia.openaikotlin.models.FileUploadRequest
import com.alravia.openaikotlin.models.FineTuneRequest
import com.alravia.openaikotlin.models.ImageCreateRequest
import com.alravia.openaikotlin.models.ImageVariateRequest
import com.alravia.openaikotlin.models.OpenAiFile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class FilesFineTunesTest {
    private val api = standInApi()

    @Test
    fun imagesAreCreatedAndVariedFromWhatIsSent() = runBlocking {
        val created = api.createImage(ImageCreateRequest("a red fox", n = 2, size = "256x256")).result!!.data
        // "a red fox" becomes a-red-fox, with each run of non-word characters replaced by a dash;
        // n = 2 gives urls ending in 1.png and 2.png, so the last one ends in 2.png.
        assertEquals("https://images.stand-in.invalid/generations/256x256/a-red-fox/2.png", created.last().url)
        val varied = api.variateImage(ImageVariateRequest(ByteArray(42))).result!!.data.single()
        assertEquals("https://images.stand-in.invalid/variations/1024x1024/42-bytes/1.png", varied.url)
    }

    @Test
    fun fileRoundTrip() = runBlocking {
        val first = api.uploadFile(FileUploadRequest("{}\n{}".toByteArray(), "train.jsonl", "fine-tune")).result!!
        val second = api.uploadFile(FileUploadRequest("second".toByteArray(), "other.jsonl", "search")).result!!
        assertEquals(OpenAiFile(first.id, 5, "train.jsonl", "fine-tune"), first)
        // listFiles returns the files in upload order.
        assertEquals(listOf(first, second), api.listFiles().result!!.data)
        assertEquals(second, api.retrieveFile(second.id).result)
        assertEquals("{}\n{}", api.retrieveFileContent(first.id).result)
        assertEquals(true, api.deleteFile(first.id).result!!.deleted)
        // After deletion the id is unknown, so retrieveFile gives a 404 error.
        assertEquals("No such file: ${first.id}", api.retrieveFile(first.id).error!!.message)
    }

    @Test
    fun fineTuneLifecycleAndUnknownTrainingFile() = runBlocking {
        val file = api.uploadFile(FileUploadRequest("{}".toByteArray(), "train.jsonl", "fine-tune")).result!!
        // The fine-tune takes the uploaded file's id as its training file.
        val id = api.createFineTune(FineTuneRequest(file.id, "curie")).result!!.id
        assertEquals(listOf(id), api.listFineTunes().result!!.data.map { it.id })
        assertEquals("pending", api.retrieveFineTune(id).result!!.status)
        assertEquals("cancelled", api.cancelFineTune(id).result!!.status)
        val messages = listOf("Created fine-tune: $id", "Fine-tune cancelled")
        assertEquals(messages, api.listFineTuneEvents(id).result!!.data.map { it.message })
        // The streamed events match the listed ones, message for message.
        assertEquals(messages, api.streamFineTuneEvents(id).toList().map { it.result!!.message })
        val error = api.createFineTune(FineTuneRequest("file-404")).error!!
        // An unknown training file is refused, with training_file as the error's param.
        assertEquals(listOf("No such training_file: file-404", "training_file"), listOf(error.message, error.param))
    }
}
