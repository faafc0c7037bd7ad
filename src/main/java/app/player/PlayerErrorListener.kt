/*
 * Handles a MediaPlayer error for one of four owners chosen by mode. It resets a single
 * controller, resets every controller in a group, forwards to a PlayerWrapper's controller, or
 * marks a SysMediaPlayer as failed and reports a mapped error code. Only the last case returns
 * true. The others return false, which lets MediaPlayer go on to call its completion listener.
 */
package app.player

import android.media.MediaPlayer
import com.kk.taurus.playerbase.player.SysMediaPlayer
import errors.ErrorMessages
import group.PlayerGroup
import holder.PlayerHolder
import app.util.AppContext
import wrapper.PlayerWrapper

class PlayerErrorListener(private val owner: Any, private val mode: Int) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean = when (mode) {
        0 -> {
            val controller = owner as VideoPlayerController
            controller.reset()
            controller.setPlaying(true)
            false
        }
        1 -> {
            val group = owner as PlayerGroup
            var i = 0
            // Every entry is reset, and each must be a PlayerEntry or the cast throws.
            while (i < group.entries.size) {
                (group.entries[i] as PlayerEntry).controller.reset()
                i++
            }
            false
        }
        2 -> {
            val holder = owner as PlayerHolder
            // With no PlayerWrapper callback set, the error is ignored apart from returning false.
            val info = holder.callback as PlayerWrapper?
            if (info != null) {
                val msg = "mediaPlayer error, info: "
                val controller = info.controller
                if (controller.d != null) {
                    controller.f.b()
                }
                controller.a()
            }
            false
        }
        else -> {
            AppContext.logError("SysMediaPlayer", "Error: $what,$extra")
            val player = owner as SysMediaPlayer
            // Both the current and the target state are set to -1 before the event is sent, so the
            // player does not try to move on to its old target.
            player.updateStatus(-1)
            player.mTargetState = -1
            // Platform codes map to fixed app codes. For example, -1004 (MEDIA_ERROR_IO) becomes
            // -88015, and any unlisted code becomes -88011; extra is only logged.
            val apiCode = when (what) {
                -1010 -> -88017
                -1007 -> -88016
                -1004 -> -88015
                -110 -> -88018
                1 -> -88012
                100 -> -88013
                200 -> -88014
                else -> -88011
            }
            player.submitErrorEvent(apiCode, ErrorMessages.current())
            true
        }
    }
}
