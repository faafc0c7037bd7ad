/*
 * Builds a new player-related object on each call, picked by the fixed index given to the
 * constructor.
 */
package com.lib.live.activity

import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.controller.CommonMusicPlayerController
import com.lib.common.widget.playerbase.CommonPlayController
import app.binding2.VideoPlayerBinding

class TestVideoInitializer(
    private val activity: TestVideoActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // Index 1 gives a CommonPlayController on the video container, index 0 inflates a
        // VideoPlayerBinding, and any other index, such as 2 or -1, gives a
        // CommonMusicPlayerController.
        return when (index) {
            1 -> CommonPlayController(activity.lifecycle, activity.binding.viewVideoContainer)
            !in 0..1 -> CommonMusicPlayerController(activity.lifecycle)
            else -> VideoPlayerBinding.inflate(activity.inflaterFromContext)
        }
    }
}
