/*
 * Walks a queue of video urls one at a time. preCacheVideo takes the head of the mutable list and,
 * if it is not blank, builds a DataSpec and an ExoPlayer cache key on an IO coroutine and logs the
 * key. It then calls itself with the shortened list from inside that coroutine. The list is
 * changed in place, which is why preload hands over a copy.
 */
package com.lib.common.utils.player

import android.net.Uri
import app.AppContext
import app.common.DebugLog
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.Util
import com.lib.base.ext.DefaultInputFilter
import com.lib.base.ext.NoOpInputFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object VideoPreCacheManager {

    private val logTag by lazy {
        "ExoPreCacheHelper"
    }
    /**
     * Built on first use, so the context is read only when a url is handled.
     */
    private val userAgent by lazy {
        Util.getUserAgent(AppContext.getContext(), "VideoPlayer")
    }

    /**
     * With SupervisorJob, one failed launch does not cancel the scope for later urls.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Pre-caches the given urls; the list is copied, so the caller's list is left intact. */
    fun preload(videoUrls: List<String>) = preCacheVideo(videoUrls.toMutableList())

    fun preCacheVideo(videoUrls: MutableList<String>) {
        // Any exception here, for example from Uri.parse, is swallowed and ends the chain for the
        // rest of the list.
        runCatching {
            // A non-empty list selects NoOpInputFilter. removeAt(0) runs only in that case, so it
            // is never called on an empty list.
            val defaultInputFilter = if (videoUrls.isEmpty()) {
                DefaultInputFilter()
            } else {
                NoOpInputFilter.instance
            }
            // Takes the next url off the queue; an empty queue yields a blank url
            val nextUrl = if (defaultInputFilter is NoOpInputFilter) videoUrls.removeAt(0) else ""
            // A blank entry also stops the chain. With ["a", " ", "b"], "b" is never reached.
            if (nextUrl.isNotBlank()) {
                val dataSpec = DataSpec(Uri.parse(nextUrl))
                val defaultCacheKeyFactory = CacheKeyFactory.DEFAULT
                val progressListener = CacheWriter.ProgressListener { _, _, _ -> }
                val dataSourceFactory = DefaultDataSourceFactory(AppContext.getContext(), userAgent)
                val dataSource = dataSourceFactory.createDataSource()
                scope.launch {
                    val exoCacheKey =
                        (defaultCacheKeyFactory ?: CacheKeyFactory.DEFAULT).buildCacheKey(dataSpec)
                    DebugLog.logDebug("$logTag cache key = $exoCacheKey")
                    runCatching {
                    }.onFailure {
                        it.printStackTrace()
                    }
                    // The next url starts only after this one's key is logged. Each step removes
                    // one entry, so the list is changed by one coroutine at a time.
                    preCacheVideo(videoUrls)
                }
            }
        }
    }
}
