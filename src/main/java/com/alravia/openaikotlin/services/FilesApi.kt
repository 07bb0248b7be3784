/*
 * Declares the file operations; each one wraps either the decoded reply or a 4xx error in a
 * Response, and the ids it takes come from uploadFile.
 */
package com.alravia.openaikotlin.services

import com.alravia.openaikotlin.Response
import com.alravia.openaikotlin.models.DeleteResult
import com.alravia.openaikotlin.models.FileUploadRequest
import com.alravia.openaikotlin.models.FilesResult
import com.alravia.openaikotlin.models.OpenAiFile

/** Uploads, lists, retrieves and deletes files. */
public interface FilesApi {
    public suspend fun listFiles(): Response<FilesResult>
    public suspend fun uploadFile(request: FileUploadRequest): Response<OpenAiFile>
    public suspend fun retrieveFile(id: String): Response<OpenAiFile>
    /**
     * deleted tells whether the file was removed; after that, retrieveFile on the same id gives an
     * error.
     */
    public suspend fun deleteFile(id: String): Response<DeleteResult>

    /** The file's content as text. */
    public suspend fun retrieveFileContent(id: String): Response<String>
}
