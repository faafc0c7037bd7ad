/*
 * Sits in the OkHttp chain and turns encrypted replies back into plain JSON. It also offers the
 * same decrypt and encrypt routines for other encrypted text. The key is rebuilt from the setting
 * on every call, so a changed key applies to the next message.
 */
package com.lib.common.http.aes

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts encrypted server replies before Gson reads them.
 *
 * A reply is encrypted when it carries the header "Encrypt: 1". Its body is then
 * Base64( IV (16 bytes) + AES/CBC/PKCS5Padding(plain UTF-8 JSON) ), with a fresh random IV per
 * message and the key from the setting [KEY_PROPERTY] (16, 24 or 32 bytes of UTF-8 text; default
 * [DEFAULT_KEY]). Replies without the header pass through untouched. The same text format is used
 * for the encrypted "msg" field of push messages ([decrypt]); [encrypt] produces it.
 */
class AESResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The header must be exactly "1". A missing header or any other value returns the reply as
        // it is.
        if (response.header(HEADER_ENCRYPT) != "1") {
            return response
        }
        val body = response.body ?: return response
        val contentType = body.contentType()
        // string() consumes and closes the original body, so the reply has to be rebuilt with a
        // new one. Decrypt failures, such as bad Base64, too little data or a padding error from a
        // wrong key, are thrown out of intercept.
        val text = body.string()
        val plain = decrypt(text)
        // Encrypt is dropped so later readers see a plain reply. Content-Length is dropped because
        // the plain text is shorter than its Base64 form. Without a content type, JSON in UTF-8 is
        // assumed.
        return response.newBuilder()
            .removeHeader(HEADER_ENCRYPT)
            .removeHeader("Content-Length")
            .body(plain.toResponseBody(contentType ?: "application/json; charset=utf-8".toMediaTypeOrNull()))
            .build()
    }

    companion object {
        const val HEADER_ENCRYPT = "Encrypt"
        const val KEY_PROPERTY = "app.api.aes_key"
        const val DEFAULT_KEY = "meet-local-aes16"
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val IV_SIZE = 16

        private fun key(): SecretKeySpec {
            val text = System.getProperty(KEY_PROPERTY)?.takeIf { it.isNotEmpty() } ?: DEFAULT_KEY
            var bytes = text.toByteArray(Charsets.UTF_8)
            // AES takes 16, 24 or 32 key bytes; other lengths are cut or zero-padded to 16/24/32.
            val size = when {
                // For example, 10 key bytes are padded to 16, 20 are padded to 24, and 40 are cut
                // to 32.
                bytes.size <= 16 -> 16
                bytes.size <= 24 -> 24
                else -> 32
            }
            bytes = bytes.copyOf(size)
            return SecretKeySpec(bytes, "AES")
        }

        /**
         * Base64 text (IV followed by the cipher text) back to the plain text.
         */
        @JvmStatic
        fun decrypt(data: String): String {
            val raw = Base64.decode(data.trim(), Base64.DEFAULT)
            // At least one byte must follow the IV. PKCS5 output is a multiple of 16 bytes, so
            // valid data is 32, 48 or more bytes long.
            require(raw.size > IV_SIZE) { "encrypted data too short" }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(raw, 0, IV_SIZE))
            return String(cipher.doFinal(raw, IV_SIZE, raw.size - IV_SIZE), Charsets.UTF_8)
        }

        /**
         * The inverse of [decrypt]: plain text to Base64( random IV + cipher text ).
         */
        @JvmStatic
        fun encrypt(plain: String): String {
            // A new random IV is made for each message, so the same text encrypts differently
            // every time.
            val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key(), IvParameterSpec(iv))
            val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the output on one line, and decrypt trims the input before decoding
            // it. For example, "{}" pads to 16 cipher bytes, which with the IV makes 32 bytes, or
            // 44 Base64 characters.
            return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
        }
    }
}
