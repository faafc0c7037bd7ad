/*
 * Reacts to media3 player events by hiding or showing the cover image and switching the fragment's
 * loading state.
 */
package com.lib.common.preview

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.ui.binding2.PlayerPreviewBinding

/**
 * Shows the cover of the previewed video until the player renders its first frame, and again
 * when playback fails; buffering is shown through the fragment's view model.
 */
class PlayerListener(
    private val binding: PlayerPreviewBinding,
    private val fragment: VideoPreviewFragment
) : Player.Listener {

    override fun onRenderedFirstFrame() {
        // The cover stays visible until real video is on screen.
        binding.imageView.visibility = View.GONE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Any state other than buffering, including ready and ended, clears the loading state.
        fragment.setLoading(playbackState == Player.STATE_BUFFERING)
    }

    override fun onPlayerError(error: PlaybackException) {
        binding.imageView.visibility = View.VISIBLE
        fragment.setLoading(false)
    }
}
