package com.lib.common.utils

/**
 * Uploads the chat photo at filePath as an image message file; returns null on any failure.
 */
suspend fun uploadMessagePhoto(filePath: String): String? {
    return try {
        UploadUtils.uploadImage(filePath)
    } catch (ex: Throwable) {
        ex.printStackTrace()
        null
    }
}
