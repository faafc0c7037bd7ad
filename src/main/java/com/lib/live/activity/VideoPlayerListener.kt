/*
 * Media3 player listener that passes playback errors and the first rendered frame on to the
 * waiting-answer activity. Each call runs in a coroutine on the activity's lifecycle scope, so it
 * is cancelled once that lifecycle is destroyed. The error object itself is not passed on.
 */
package com.lib.live.activity

import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.common.Player.Listener as I_2
import androidx.media3.common.PlaybackException
import kotlinx.coroutines.launch

class VideoPlayerListener(
    private val activity: WaitAnswerActivity
) : I_2 {
    override fun onPlayerError(error: PlaybackException) {
        activity.lifecycleScope.launch {
            activity.loadVideoUrlPlayerError()
        }
    }

    override fun onRenderedFirstFrame() {
        activity.lifecycleScope.launch {
            activity.loadVideoUrlRenderedFirstFrame()
        }
    }
}
