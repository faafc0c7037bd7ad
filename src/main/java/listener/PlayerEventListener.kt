/*
 * Forwards a single player event to the controller: on play complete its pending action runs if
 * one is set, and every other event code is ignored.
 */
package listener

import android.os.Bundle
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.lib.live.delegate.VideoPlayController

/** Events of the video played by [controller]: when the video ends, its pending action runs. */
class PlayerEventListener(private val controller: VideoPlayController) : OnPlayerEventListener {
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            controller.pendingAction?.invoke()
        }
    }
}
