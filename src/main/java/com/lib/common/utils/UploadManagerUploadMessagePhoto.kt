package com.lib.common.utils

/**
 * Returns null on any failure; filePath is not read here.
 */
suspend fun uploadMessagePhoto(filePath: String): String? {
    return try {
        oss.getMessagePhoto()
    } catch (ex: Throwable) {
        ex.printStackTrace()
        null
    }
}
