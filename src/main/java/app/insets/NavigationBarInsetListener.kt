/*
 * Serves two roles. As an inset listener it raises a view's bottom margin above the bottom window
 * inset. As an ObjectConsumer in mode 1 it writes the constructor's Int into a PlayerState as the
 * repeat mode; in any other mode it passes that Int to onRepeatModeChanged. The secondary
 * constructor ignores its builder and J_2 arguments and fixes mode to 1.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.I_2
import androidx.media3.common.J_2
import events.ObjectConsumer
import playback.PlayerBuilder
import playback.PlayerEventListener
import playback.PlayerState

class NavigationBarInsetListener(private val extraBottomMargin: Int, private val mode: Int) : OnApplyWindowInsetsListener, ObjectConsumer {

    public constructor(builder: PlayerBuilder, extraBottomMargin: Int, j: J_2, j2: J_2) : this(extraBottomMargin, 1)

    override fun invoke(o: Any?) {
        when (mode) {
            1 -> {
                val state = (o as PlayerEventListener) as PlayerState
                // Only the value 1 turns repeatEnabled on; any other value leaves it as it was.
                if (extraBottomMargin == 1) state.repeatEnabled = true
                state.repeatMode = extraBottomMargin
            }
            else -> (o as I_2).onRepeatModeChanged(extraBottomMargin)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusAndNav = insets.mImpl.g(7)
        val navHeight = statusAndNav.bottom
        val context = v.context
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, so the limit falls back to 0 and
        // only a zero bottom inset gets through.
        val systemNavHeight = if (id > 0) resources.getDimensionPixelSize(id) else 0
        // Example: with a system height of 48 px, an inset bottom of 48 and an extra margin of 16,
        // the bottom margin becomes 64. An inset bottom of 60 is above the limit, so the margin
        // stays as it was.
        if (navHeight <= systemNavHeight) {
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            val left = lp.leftMargin
            val top = lp.topMargin
            val right = lp.rightMargin
            lp.setMargins(left, top, right, navHeight + extraBottomMargin)
            v.layoutParams = lp
        }
        return insets
    }
}
