/*
 * Builds one Retrofit instance on first use and hands out cached interface implementations from
 * it. CallFactoryProxy later compares each request with builtBaseUrl and baseUrl, so that a
 * changed setting is followed.
 */
package com.lib.common.http

import com.lib.common.http.api.main.MainApi
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

/**
 * Creates and caches the Retrofit API interfaces. All of them talk to one server, whose base URL
 * is a setting: the system property [BASE_URL_PROPERTY], else [DEFAULT_BASE_URL] (a server on this
 * machine). The value is read again for every request (see CallFactoryProxy).
 */
object ApiService {
    const val BASE_URL_PROPERTY = "app.api.base_url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:18080/"

    /** The base URL in effect now; always ends with "/". */
    @JvmStatic
    val baseUrl: String
        get() {
            val value = System.getProperty(BASE_URL_PROPERTY)?.trim().orEmpty()
            val url = value.ifEmpty { DEFAULT_BASE_URL }
            return if (url.endsWith("/")) url else "$url/"
        }

    /** The base URL the shared Retrofit instance was built with, null before the first call. */
    @Volatile
    var builtBaseUrl: String? = null
        private set

    /**
     * Built once. builtBaseUrl is recorded here, as Retrofit is created, so the call proxy knows
     * which host to rewrite.
     */
    private val retrofit: Retrofit by lazy {
        val url = baseUrl
        builtBaseUrl = url
        RetrofitHelper.getRetrofit(url)
    }

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> getAPI(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) { retrofit.create(service) as Any } as T
    }

    inline fun <reified T> getAPI(): T = getAPI(T::class.java)

    /** The main API, used by the app-wide calls (config, sign-in, reports, match, ...). */
    val API: MainApi
        /**
         * Renamed on the JVM so this getter does not become getAPI(), the name the no-argument
         * reified getAPI already takes.
         */
        @JvmName("mainApi")
        get() = getAPI(MainApi::class.java)
}

/** Shortcut for [ApiService.API]. */
val API: MainApi
    @JvmName("mainApi")
    get() = ApiService.API

/** Shortcut for [ApiService.getAPI]. */
inline fun <reified T> getAPI(): T = ApiService.getAPI(T::class.java)
