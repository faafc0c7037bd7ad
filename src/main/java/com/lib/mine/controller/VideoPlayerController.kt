/*
 * Drives a horizontal video preview list as a DefaultLifecycleObserver, listening to
 * RelationAssist player and error events and to RecyclerView scrolling. On frames ready it reveals
 * the first fully visible item's player. When a video ends it advances currentIndex with
 * wrap-around and scrolls to it. It also reports the start-up delay measured from the shared
 * playStartTime. currentIndex is the state that these handlers and the analytics calls share.
 * Lifecycle callbacks resume, pause and destroy the player.
 */
package com.lib.mine.controller

import android.os.Bundle
import android.os.Looper

import androidx.lifecycle.LifecycleCoroutineScope as LifecycleCoroutineScopeImpl
import androidx.lifecycle.DefaultLifecycleObserver as f_2
import androidx.lifecycle.LifecycleCoroutineScope as r_2
import androidx.lifecycle.LifecycleOwner as w_2
import androidx.media3.ui.E_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x_2

import adapters.ForegroundBinder
import handlers.DispatchHandler
import com.kk.taurus.playerbase.event.OnErrorEventListener
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import viewholder.VideoHolder

import com.android.billingclient.api.q_2
import com.kk.taurus.playerbase.assist.RelationAssist
import com.lib.common.entity.VideoPreview
import com.lib.common.utils.AnalyticsTracker
import com.lib.mine.activity.VideoPreviewActivity
import com.lib.mine.widget.VideoSegmentProgressbar

import java.util.ArrayList

import kotlin.Pair
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerController(
    // 所在的页面
    activity: VideoPreviewActivity,
    // 播放器组件
    val assistWrapper: q_2,
    // RecyclerView
    val recyclerView: RecyclerView,
    // 自定义进度条
    val progressBar: VideoSegmentProgressbar,
    // 视频列表
    val videoList: ArrayList<VideoPreview>,
    // 初始播放的索引
    val startPosition: Int,
    // activity的lifecycleScope
    lifecycleScope: LifecycleCoroutineScopeImpl,
    // VIP
    var isVip: Boolean
) : f_2, OnPlayerEventListener, OnErrorEventListener {

    val lifecycleScope: r_2 = lifecycleScope

    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    val adapter = ForegroundBinder(assistWrapper, isVip)
    /**
     * The handler runs on the main looper, so message 1 is handled on the UI thread.
     */
    val handler = DispatchHandler(this, Looper.getMainLooper(), 7)

    // 当前播放的索引
    var currentIndex = startPosition

    /**
     * playStartTime is shared by every controller, and nothing in this class sets it.
     */
    companion object {
        // 用于计算起播耗时的起始时间
        @JvmField
        var playStartTime: Long = 0
    }

    init {
        // assistWrapper.b 持有 RelationAssist
        (assistWrapper.b as RelationAssist).let {
            it.setOnPlayerEventListener(this)
            it.setOnErrorEventListener(this)
        }

        recyclerView.addOnScrollListener(x_2(this, 2))
    }

    override fun onPlayerEvent(code: Int, bundle: Bundle?) {
        when (code) {
            // 画面就绪：处理当前可见项的图层并通知 handler
            -99015 -> {
                // If no item is fully visible, no VideoHolder is found and only the handler
                // message is sent.
                recyclerView
                    .findViewHolderForAdapterPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
                    .let { it as? VideoHolder }
                    ?.let {
                        it.setCoverVisible(false)
                        // The cover hides at once, while the alpha change runs in the lifecycle
                        // scope, which cancels it if the activity is destroyed.
                        lifecycleScope.launch {
                            // 等待50ms
                            delay(50)
                            it.playerContainer.setAlpha(1.0f)
                        }
                    }
                handler.sendEmptyMessage(1)
            }

            // 视频播放完成
            -99016 -> {
                runCatching {
                    val videoUrl = (adapter.items[currentIndex] as VideoPreview).videoUri.toString()
                    AnalyticsTracker.track(mapOf(Pair("action", "video_complete"), Pair("url", videoUrl)))
                }
                // 播到最后一个时回到第一个
                currentIndex = (currentIndex + 1)
                    .takeIf { it < adapter.itemCount }
                    ?: 0
                // 滚动到下一个视频的位置
                recyclerView.scrollToPosition(currentIndex)
                // Example: with 3 items and currentIndex 2, the next index 3 is not below
                // itemCount, so the index becomes 0. The list scrolls there first, and E_2 is
                // posted afterwards.
                recyclerView.post(E_2(this, 17))
            }

            // 上报起播耗时
            -99004 -> {
                runCatching {
                    // elapsed is wall-clock based, so playStartTime must hold a
                    // System.currentTimeMillis value.
                    val elapsed = System.currentTimeMillis() - playStartTime
                    val videoUrl = (adapter.items[currentIndex] as VideoPreview).videoUri.toString()
                    AnalyticsTracker.logPlayDelay(elapsed, videoUrl)
                }
            }
        }
    }

    override fun onErrorEvent(code: Int, bundle: Bundle?) {
        // 事件追踪
        runCatching {
            val videoUrl = (adapter.items[currentIndex] as VideoPreview).videoUri.toString()
            AnalyticsTracker.track(mapOf(Pair("action", "video_fail"), Pair("url", videoUrl)))
        }
    }

    override fun onResume(owner: w_2) {
        (assistWrapper.b as RelationAssist).resume()
    }

    override fun onPause(owner: w_2) {
        (assistWrapper.b as RelationAssist).pause()
    }

    // 释放播放器和 handler
    override fun onDestroy(owner: w_2) {
        (assistWrapper.b as RelationAssist).destroy()
        // Null removes every pending message and callback, so none reach this controller after
        // destroy.
        handler.removeCallbacksAndMessages(null)
    }
}
