/*
 * A process-wide object that downloads gift animations with one OkHttp client. cacheGiftList and
 * cacheAndSendGift launch on an IO scope, and both go through downloadGift, which skips work
 * already done and keeps each file under a temporary name until it is complete. cacheAndSendGift
 * then posts the gift on the bus once the download returns.
 */
package com.lib.gift.util

import app.common.DebugLog
import com.lib.common.entity.LiveGiftBean
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.utils.Bus
import com.lib.common.utils.toFullUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import progress.ProgressListener
import java.io.File
import java.io.IOException

/**
 * Keeps the animation files of dynamic gifts in the app's gift folder (LiveGiftBean's cache
 * path), so a sent gift can be played from disk.
 */
object CacheGiftUtil {

    /** Gift downloads read their bodies through ProgressResponseBody, which reports to [progressListener]. */
    private val client by lazy {
        // A network interceptor wraps every response body, so each download streams through
        // ProgressResponseBody.
        OkHttpClient.Builder().addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            response.newBuilder().body(ProgressResponseBody(response.body!!, progressListener)).build()
        }.build()
    }

    /**
     * An object with no overrides, so it keeps ProgressListener's default callbacks. The lazy
     * client reads it only on first use, after this field has been set.
     */
    private val progressListener = object : ProgressListener {}

    /** Downloads run here, off the main thread, and outlive the screen that asked for them. */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Downloads the animation of [bean] unless it is a static gift or already cached. Blocks the
     * calling thread; throws on a failed download.
     */
    @Synchronized
    fun downloadGift(bean: LiveGiftBean) {
        // @Synchronized lets only one download run at a time, so two launches for the same gift
        // never write the same temporary file together, and this check runs only after any earlier
        // download has finished.
        if (!bean.isDynamicGift || bean.isGiftCached || bean.giftUrl.isBlank()) return
        val target = File(bean.getGiftCachePath())
        // If the folder cannot be made, that shows up as an exception when the temporary file is
        // opened.
        target.parentFile?.mkdirs()
        // Written to a temporary file first, so a broken download never looks cached.
        val temp = File(target.parentFile, target.name + ".tmp")
        val request = Request.Builder().url(bean.giftUrl.toFullUrl()).build()
        // execute blocks this thread; use closes the response even when an exception leaves the
        // block.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("gift download failed: ${response.code}")
            val body = response.body ?: throw IOException("gift download has no body")
            // copyTo streams the body into the file in chunks, so a large animation is never held
            // in memory all at once.
            temp.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        // Only a finished copy gets the cached name. If the rename fails, the temporary file is
        // removed and the caller gets an IOException.
        if (!temp.renameTo(target)) {
            temp.delete()
            throw IOException("gift file could not be stored")
        }
    }

    /** Downloads every dynamic gift of [list] that is not cached yet; failures are only logged. */
    fun cacheGiftList(list: List<LiveGiftBean>) {
        // One coroutine walks the whole list in order, so the downloads run one after another.
        ioScope.launch {
            for (bean in list) {
                // Each gift has its own runCatching, so the loop goes on after a failure: if the
                // second of three gifts fails, the third is still downloaded.
                runCatching { downloadGift(bean) }.onFailure {
                    DebugLog.logDebug("cache gift ${bean.giftId} failed: ${it.message}")
                }
            }
        }
    }

    /** Downloads the gift of [liveGiftInfo] and then asks for its animation to be played. */
    fun cacheAndSendGift(liveGiftInfo: LiveGiftInfo) {
        // The caller returns at once; the download and the post happen later on the IO scope.
        ioScope.launch {
            runCatching { downloadGift(liveGiftInfo.liveGiftBean) }
                .onSuccess {
                    // Posted only when downloadGift returned without error, which includes a gift
                    // that was already cached or needed no download. A failed download posts
                    // nothing.
                    Bus.EventBus.with<Any>("event_live_play_dynamic_gift").postGlobal(liveGiftInfo)
                }
                .onFailure { DebugLog.logDebug("send gift ${liveGiftInfo.giftId} failed: ${it.message}") }
        }
    }
}
