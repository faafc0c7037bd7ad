package com.lib.common.http

/**
 * Failures handed to the request callbacks.
 */
sealed class Errors(message: String?, cause: Throwable?) : Exception(message, cause) {

    /**
     * A reply with a code other than 200 (code, message and data come from the envelope), or a
     * transport/parse failure (code -1, exception set, message taken from the exception).
     */
    class NetworkError(
        val code: Int = -1,
        msg: String? = null,
        val data: Any? = null,
        val exception: Throwable? = null
    ) : Errors(if (msg.isNullOrEmpty()) exception?.message ?: "Network error" else msg, exception) {
        /** Text to show to the user; never empty. */
        val errorMessage: String
            get() = message ?: "Network error"
    }
}
