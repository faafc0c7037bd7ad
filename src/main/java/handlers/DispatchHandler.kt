/*
 * Drives a polling loop on the given looper. For kind 7, each message 1 reads the player's
 * position and pushes the current video's fraction played to the progress bar. It then posts
 * itself again while playback continues.
 */
package handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.kk.taurus.playerbase.assist.RelationAssist
import com.lib.mine.controller.VideoPlayerController

/**
 * One of the minifier's merged handlers of the app; [kind] picks what it serves. Kind 7: the video
 * preview's progress. Message 1 (sent when a video's first frame shows) moves the current video's
 * segment of the progress bar and comes again while the video plays.
 */
class DispatchHandler(private val target: Any, looper: Looper, private val kind: Int) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (kind) {
            7 -> if (msg.what == 1) {
                val controller = target as VideoPlayerController
                val assist = controller.assistWrapper.b as RelationAssist
                val duration = assist.duration
                // Guards the division, since with duration 0 the float result would be NaN or
                // infinite; e.g. position 3000 of 12000 gives 0.25.
                if (duration > 0) {
                    controller.progressBar.updateProgress(controller.currentIndex, assist.currentPosition / duration.toFloat())
                }
                // Dropping queued ticks first leaves at most one pending, so repeated triggers do
                // not speed up polling; once playback stops, the loop ends until another message 1
                // arrives.
                removeMessages(1)
                if (assist.isPlaying) sendEmptyMessageDelayed(1, PROGRESS_INTERVAL_MS)
            }
        }
    }

    private companion object {
        /**
         * 100 ms gives about ten progress updates a second.
         */
        const val PROGRESS_INTERVAL_MS = 100L
    }
}
