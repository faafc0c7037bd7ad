/*
 * Plays a matched user's first video in the given FrameLayout through a lazily built
 * PlayerController that reports back to this object. playVideo hides the container and onAttached
 * shows it again, while onReplay restarts from position 0. Once added as a lifecycle observer, it
 * pauses, resumes and finally releases the player along with the host.
 */
package com.lib.connect.delegate

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.DebugLog
import com.kk.taurus.playerbase.entity.DataSource
import com.lib.connect.entity.MatchUserInfo
import player.PlayerCallbacks
import player.PlayerController

class MatchVideoPlayController(
    private val container: FrameLayout
) : PlayerCallbacks, DefaultLifecycleObserver {

    private val getPlayer by lazy {
        PlayerController(container.context, this)
    }

    override fun onReplay() {
        getPlayer.relationAssist.also {
            it.rePlay(0)
            it.play()
        }
    }

    override fun onAttached() {
        container.alpha = 1f
    }

    fun playVideo(mUserInfo: MatchUserInfo) {
        container.alpha = 0f
        getPlayer.relationAssist.also {
            // Attaches the player view only if it isn't already inside this container, so repeated
            // calls keep a single attachment.
            if (it.superContainer.parent != container) {
                it.attachContainer(this.container)
            }
        }
        kotlin.runCatching {
            // A null list or URL gives an empty path. An empty list throws here, and runCatching
            // then drops the whole load.
            val videoPath = mUserInfo.videos?.get(0)?.url ?: ""
            DebugLog.logDebug("playCurrentMedia=====>${videoPath}")
            getPlayer.relationAssist.also {
                it.setDataSource(DataSource().apply { data = videoPath })
                it.rePlay(0)
            }
            getPlayer.relationAssist.play()
        }
    }

    /**
     * Stops the current video, e.g. while a card shows no video.
     */
    fun stop() {
        getPlayer.relationAssist.stop()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        getPlayer.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (getPlayer.relationAssist.isPlaying) getPlayer.relationAssist.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        getPlayer.relationAssist.resume()
    }
}
