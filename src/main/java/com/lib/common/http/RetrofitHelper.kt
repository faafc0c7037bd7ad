/*
 * Builds Retrofit instances and sends raw GET requests to the video proxy. getRetrofit creates a
 * new OkHttpClient per call, with second-based timeouts, a pool keeping up to 32 idle connections
 * for five minutes, and the shared interceptors, and routes calls through CallFactoryProxy.
 * requestProxyUrl uses a separate bare client without those interceptors and turns its callback
 * into a Boolean.
 */
package com.lib.common.http

import com.google.gson.GsonBuilder
import com.lib.common.http.aes.AESResponseInterceptor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

object RetrofitHelper {

    /**
     * Added in this order, so AESResponseInterceptor is outermost: it sees the request first and
     * the response last.
     */
    private val interceptor = arrayListOf(AESResponseInterceptor(), TokenHeaderInterceptor(), QueryParameterInterceptor())

    private fun getOkHttpClient(
        connectTimeout: Long, readTimeout: Long, writeTimeout: Long
    ): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).connectionPool(ConnectionPool(32, 5, TimeUnit.MINUTES))

        for (interceptor in interceptor) {
            builder.addInterceptor(interceptor)
        }

        return builder.build()
    }

    private fun getProxyClient(
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    fun getRetrofit(baseUrl: String): Retrofit {
        // 60 s connect and read, 120 s write.
        val okHttpClient = getOkHttpClient(60, 60, 120)
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            this.addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setObjectToNumberStrategy(
                        IntOrLongOrDoubleOrLazilyParsedNumber()
                    ).create()
                )
            )
            client(okHttpClient)
            // This replaces the Call.Factory that client() set, so calls go through
            // CallFactoryProxy wrapping the same client.
            callFactory(CallFactoryProxy(okHttpClient))
        }.build()
    }

    /**
     * True for any HTTP response whatever its status, false on an IOException; the body is closed
     * unread.
     */
    suspend fun requestProxyUrl(url: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            val request = Request.Builder()
                .get()
                .url(url)
                .build()

            getProxyClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Skips resuming a continuation already cancelled, for example by the caller's
                    // timeout.
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                }
            })
        }
    }
}
