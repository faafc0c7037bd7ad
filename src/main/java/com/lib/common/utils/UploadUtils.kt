/*
 * Uploads a local file as a multipart request and returns the path the server stored it under.
 * upload moves to the IO dispatcher and turns any failure of uploadOrThrow into null after
 * printing the stack trace. uploadOrThrow checks the file, guesses its content type from the name
 * and posts it with the numeric file type as a query parameter.
 */
package com.lib.common.utils

import com.lib.common.http.ApiService
import com.lib.common.http.api.user.UserApi
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads local files of chat messages to the app server (UserApi.fileUpload at
 * "other/file_upload", as FileOperateManager.fileUpload does for voice messages) and gives the
 * stored file's path.
 */
object UploadUtils {

    /** File type of a chat voice message (FileOperateManager.fileUpload callers pass 4). */
    const val TYPE_VOICE = 4

    /** File type of a chat image message: the next free number after voice. */
    const val TYPE_IMAGE = 5

    /** Uploads the image at [path]; the stored file's path, or null when the upload failed. */
    suspend fun uploadImage(path: String): String? = upload(path, TYPE_IMAGE)

    /**
     * Uploads the file at [localPath] with the file [type]; the stored file's path, or null when
     * the file is missing, the request fails or the server gives no path.
     */
    suspend fun upload(localPath: String, type: Int): String? =
        withContext(Dispatchers.IO) {
            // Every exception ends as null, whether from a missing file, a failed request or a
            // non-200 reply, so callers cannot tell the causes apart.
            runCatching { uploadOrThrow(localPath, type) }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        }

    /** The upload request itself: the stored file's path, or an exception saying why there is none. */
    suspend fun uploadOrThrow(localPath: String, type: Int): String {
        val file = File(localPath)
        // Directories and missing paths both fail here, before any request is made.
        if (!file.isFile) throw IllegalArgumentException("no file at $localPath")
        // The content type comes from the file extension: "a.jpg" gives image/jpeg, and unknown
        // extensions fall back to application/octet-stream.
        val mediaType = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
            .toMediaTypeOrNull()
        // The form field is named "file" and carries the file's own name.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType))
        val reply = ApiService.getAPI(UserApi::class.java)
            .fileUpload("${ApiService.baseUrl}other/file_upload?type=$type", part)
        val stored = reply.data?.byFile
        // A 200 reply without a byFile path is treated as a failure as well.
        if (reply.code != 200 || stored.isNullOrEmpty()) throw IllegalStateException("upload failed: ${reply.message}")
        return stored
    }
}
