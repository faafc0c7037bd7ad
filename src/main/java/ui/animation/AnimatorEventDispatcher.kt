/*
 * Reacts to animation events on behalf of a target chosen by kind.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.media3.ui.E_2
import com.lib.live.widget.LiveGetGoldBeanView

// Kinds 0 to 2 (the scrolling images' next switch, androidx.transition's protected
// Transition.end(), AnimatedVectorDrawableCompat's package-private mAnimationCallbacks) stand in
// AnimatorEventDispatcher.unbuilt.kt.
class AnimatorEventDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            else -> {
                val b = target as LiveGetGoldBeanView
                // Every kind reaches this branch, so a target that is not a LiveGetGoldBeanView
                // throws ClassCastException. The view posts E_2(b, 24) to run 3000 ms after the
                // animation ends.
                b.postDelayed(E_2(b, 24), 3000L)
            }
        }
    }

    /**
     * Delegates to the adapter for every kind.
     */
    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            else -> super.onAnimationStart(animator)
        }
    }
}
