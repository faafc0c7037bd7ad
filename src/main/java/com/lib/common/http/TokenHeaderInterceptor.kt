/*
 * Attaches the stored login token to every outgoing request.
 */
package com.lib.common.http

import app.common.KvStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the login token saved under "key_token" (by the login handlers) as the "Token" header.
 * Before login there is no token and the request goes out unchanged; a server that rejects the
 * token answers code 121, which the request helpers turn into "event_token_fail".
 */
class TokenHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // If reading the store throws, the request goes out as if no token were saved.
        val token = try {
            KvStore.getString("key_token", "")
        } catch (_: Throwable) {
            ""
        }
        // A Token header already set on the request takes precedence over the stored one.
        if (token.isEmpty() || request.header(HEADER_TOKEN) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(HEADER_TOKEN, token).build())
    }

    companion object {
        const val HEADER_TOKEN = "Token"
    }
}
