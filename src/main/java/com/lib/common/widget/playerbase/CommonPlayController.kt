/*
 * Ties a playback delegate to a lifecycle. In init it registers itself as an observer, then pauses
 * on pause, resumes on resume, releases the delegate on destroy and restarts playback from 0 when
 * play completes. The delegate is built lazily by reflection on first use, through its Int
 * constructor, with rearVideo's ordinal. Both behavior flags are fixed to true.
 */
package com.lib.common.widget.playerbase

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver as f_2
import androidx.lifecycle.Lifecycle as p_2
import androidx.lifecycle.LifecycleOwner as w_2
import com.kk.taurus.playerbase.widget.BaseVideoView
import app.common.DebugLog
import player.PlayerDelegate
import player.PlayerEventListener

class CommonPlayController(lifecycle: p_2, playerView: BaseVideoView) : PlayerEventListener,
    f_2 {

    /**
     * The lookup needs a public constructor that takes an Int, and it fails on first access if
     * there is none. The delegate is built at the first callback that needs it, so onDestroy can
     * construct one just to release it.
     */
    private val delegateLazy = lazy {
        PlayerDelegate::class.java
            .getConstructor(Int::class.java)
            .newInstance(
                CommonPlayerDelegate.Type.rearVideo
                    .ordinal
            )
    }

    /**
     * Kept as a FrameLayout, and showPlayer changes only its alpha, making it fully opaque.
     */
    val playerView: FrameLayout = playerView

    private val logTagLazy = lazy { this@CommonPlayController.javaClass.name }

    val autoReplay: Boolean = true

    val autoPauseResume: Boolean = true

    init {
        lifecycle.addObserver(this)
    }

    override fun showPlayer() {
        playerView.alpha = 1f
    }

    override fun onCreate(owner: w_2) {
    }

    override fun onPlayComplete() {
        if (autoReplay) {
            val relationAssist = delegateLazy.value.relationAssist
            // On completion, playback is moved back with rePlay(0) and then started again with
            // play.
            relationAssist.rePlay(0)
            relationAssist.play()
        }
    }

    override fun onDestroy(owner: w_2) {
        delegateLazy.value.release()
        DebugLog.logDebug("${logTagLazy.value} CommonPlayerDelegate==>onDestroy")
    }

    override fun onPause(owner: w_2) {
        if (autoPauseResume) {
            val relationAssist = delegateLazy.value.relationAssist
            // Pauses only when playback is running.
            if (relationAssist.isPlaying) {
                relationAssist.pause()

            }
        }
    }

    override fun onResume(owner: w_2) {
        if (autoPauseResume) {
            val relationAssist = delegateLazy.value.relationAssist


            // Resume is called without checking the playing state.
            relationAssist.resume()
        }
    }
}
