/*
 * Compares the uptime clock with a timestamp kept on the target view, and stores a new stamp only
 * when a click is accepted.
 */
package app.me.click

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.lib.common.kotlin_ext.tagTimestamp
import com.makeramen.roundedimageview.RoundedImageView

/**
 * One of the minifier's merged click listeners (the app's own code): [kind] picks the action,
 * [target] is the clicked view and [context] the context it was made in. Kind 0 is the local
 * user's card on the match screen (a RoundedImageView): like the other user's card (MeClickListener
 * kind 0) it only takes the click, 500 ms apart, so its ripple shows; it opens nothing.
 */
class VideoClickListener(
    private val target: View,
    private val context: Context,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val now = SystemClock.uptimeMillis()
                // For example, a last stamp of 1000 ms and a click at 1400 ms give 400, which is
                // not over 500, so nothing changes; a Checkable target is accepted every time.
                if (now - target.tagTimestamp > 500L || target is Checkable) {
                    target.tagTimestamp = now
                    // The stamp is written before this cast, so a target that is not a
                    // RoundedImageView still gets a new stamp and then throws.
                    target as RoundedImageView
                }
            }
        }
    }
}
