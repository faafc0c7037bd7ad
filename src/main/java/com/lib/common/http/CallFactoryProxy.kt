/*
 * Wraps OkHttp's call factory so each Retrofit request is aimed at the currently configured server
 * just before it is sent.
 */
package com.lib.common.http

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * Call factory set on Retrofit in front of the OkHttp client. Retrofit resolves every path against
 * the base URL it was built with; this points requests for that server at the base URL configured
 * now ([ApiService.baseUrl]), so a changed setting takes effect without rebuilding Retrofit.
 * Requests to any other host (e.g. absolute upload URLs) go out unchanged.
 */
class CallFactoryProxy(private val delegate: Call.Factory) : Call.Factory {

    override fun newCall(request: Request): Call {
        return delegate.newCall(rewrite(request))
    }

    /**
     * Only the scheme, host and port are swapped; the path stays as Retrofit built it. For
     * example, with Retrofit built on port 18080 and the setting now naming another host on port
     * 9000, a request for /video/call on the built host goes to the new host on port 9000 with the
     * same path.
     */
    private fun rewrite(request: Request): Request {
        // If either base URL fails to parse, the request is sent unchanged.
        val built = ApiService.builtBaseUrl?.toHttpUrlOrNull() ?: return request
        val current = ApiService.baseUrl.toHttpUrlOrNull() ?: return request
        val url = request.url
        if (url.host != built.host || url.port != built.port || url.scheme != built.scheme) {
            return request
        }
        // Nothing has changed since Retrofit was built, so no copy of the request is made.
        if (built.host == current.host && built.port == current.port && built.scheme == current.scheme) {
            return request
        }
        val newUrl = url.newBuilder()
            .scheme(current.scheme)
            .host(current.host)
            .port(current.port)
            .build()
        return request.newBuilder().url(newUrl).build()
    }
}
