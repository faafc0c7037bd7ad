/*
 * Preloads a video URL into the local cache, waiting at most five seconds. The URL is mapped
 * through the video proxy, one GET is sent to the mapped URL via RetrofitHelper.requestProxyUrl,
 * and the coroutine then suspends until a CacheListener reports enough of the file cached.
 * cacheListener is shared with the timeout branch so a listener left registered after a cancelled
 * wait gets removed. Nothing is returned; callers only see the delay.
 */
package com.lib.common.http

import android.util.Log
import com.danikula.videocache.CacheListener
import app.AppContext
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import proxy.VersionReader

object LocalResourceHelper {
    private val TAG = "LocalResourceHelper"
    /**
     * Threshold in percent: a report of 29 keeps waiting, while 30 or more ends the wait.
     */
    private val VIDEO_AVAILABLE_PERCENT : Int = 30
    private const val TIME_OUT = 5000L

    suspend fun createVideo(url: String) {
        coroutineScope {
            Log.d(TAG, "createVideo - url:$url")
            val context = AppContext.getContext()
            val videoProxy = VersionReader.getVideoProxy(context)
            val proxyUrl = videoProxy.getProxyUrl(url)
            var cacheListener: CacheListener? = null
            // Early exits return the Int from Log.d, so preLoader is null only when the 5000 ms
            // limit expires.
            val preLoader = withTimeoutOrNull(TIME_OUT) {
                // Only a loopback proxy URL is preloaded; any other URL skips the wait.
                if (!proxyUrl.contains("127.0.0.1")) {
                    return@withTimeoutOrNull Log.d(TAG, "non-local proxy - proxyUrl:$proxyUrl url:$url , user original url")
                }
                if (!RetrofitHelper.requestProxyUrl(proxyUrl)) {
                    return@withTimeoutOrNull Log.d(TAG, "Preload Fail - $url , user original url")
                }
                suspendCancellableCoroutine<String> { continuation ->
                    cacheListener = object : CacheListener {
                        override fun onCacheAvailable(
                            file: File,
                            mUrl: String,
                            percentsAvailable: Int
                        ) {
                            Log.d(
                                TAG,
                                "videoProxy - isActive:${continuation.isActive} url:$url ,  percentsAvailable:$percentsAvailable"
                            )
                            // isActive stops a second resume after success or after timeout
                            // cancellation.
                            if (continuation.isActive &&  percentsAvailable >= VIDEO_AVAILABLE_PERCENT) {
                                videoProxy.unregisterCacheListener(this)
                                continuation.resume("Suc")
                            }
                        }
                    }
                    videoProxy.registerCacheListener(cacheListener, url)
                }
                Log.d(TAG, "Preload Suc - $url , VIDEO_AVAILABLE_PERCENT - $VIDEO_AVAILABLE_PERCENT")
            }
            if (preLoader == null) {
                cacheListener?.let {
                    videoProxy.unregisterCacheListener(it)
                }
                Log.d(TAG, "timeout - url:$url , user original url")
            }
        }
    }
}
