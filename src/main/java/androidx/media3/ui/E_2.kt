/*
 * Runs one of several deferred UI jobs picked by kind on the single object in target, casting
 * target to the type that job needs. Posting a kind with the wrong target type fails with
 * ClassCastException, and an unknown kind throws.
 */
package androidx.media3.ui

import app.common.utils.setVisibleOrGone
import com.lib.common.component.BaseActivity
import com.lib.live.widget.LiveGetGoldBeanView
import com.lib.mine.controller.VideoPlayerController
import com.lib.mine.controller.playCurrent

/**
 * One of the minifier's merged runnables of the app (placed by it in this package); [kind] picks
 * the job and [target] is what it acts on. Only the kinds the built code posts are here.
 */
class E_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Closes the in-app top notice: it slides up out of sight and leaves the screen. Posted
            // 6 s after the notice shows and run early by its button; a second run finds it gone.
            13 -> {
                val activity = target as BaseActivity
                val notice = activity.messageView
                if (notice.parent !== activity.messageContainer) return
                // Cancelling first means the new slide replaces any animation already running on
                // the notice.
                notice.animate().cancel()
                // The offset is measured from the view's top: with top 40 px and height 120 px it
                // moves by -160 px, so its bottom edge ends at the container's top, and then the
                // end action detaches it.
                notice.animate()
                    .translationY(-notice.height.toFloat() - notice.top)
                    .setDuration(200L)
                    .withEndAction { activity.messageContainer.removeView(notice) }
                    .start()
            }

            // The VIP dialog (MSDialogAActivity) has slid out of sight after a drag down: it closes.
            14 -> (target as android.app.Activity).finish()

            // The video preview has scrolled to the next video after one ended: it plays.
            17 -> (target as VideoPlayerController).playCurrent()

            // The match bonus banner has shown for 3 s after sliding in: it hides again.
            24 -> (target as LiveGetGoldBeanView).setVisibleOrGone(false)

            else -> throw IllegalStateException("E_2 kind $kind is not part of this build")
        }
    }
}
