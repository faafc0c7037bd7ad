/*
 * Builds its RelationAssist with the given context and hooks up the event listener in the same
 * step, so callbacks hear events from the first play. release ends the controller's life.
 */
package player

import android.content.Context
import com.kk.taurus.playerbase.assist.RelationAssist
import com.kk.taurus.playerbase.event.OnPlayerEventListener

/**
 * Owns one PlayerBase player ([relationAssist]) and reports its first rendered frame and its end
 * of playback to [callbacks].
 */
class PlayerController(context: Context, private val callbacks: PlayerCallbacks? = null) {

    /**
     * A player for one of CommonPlayerDelegate.Type's ordinals ([type]); each kind plays through
     * the same media3 player here, built with the application's context.
     */
    constructor(type: Int) : this(com.blankj.utilcode.util.Utils.getApp())

    val relationAssist: RelationAssist = RelationAssist(context).apply {
        // Only two event codes are mapped and all others are dropped; with no callbacks, nothing
        // is reported.
        setOnPlayerEventListener { eventCode, _ ->
            when (eventCode) {
                OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START -> callbacks?.onAttached()
                OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> callbacks?.onReplay()
            }
        }
    }

    /** Stops playback and frees the player; the controller is not used afterwards. */
    fun release() {
        // Stop comes before destroy, so playback ends before the player's resources are freed.
        relationAssist.stop()
        relationAssist.destroy()
    }
}
