/*
 * Detaches a view from its NearbyHeadContainerView once an animation ends, unless retain is set,
 * so a finished exit animation leaves no stale child behind.
 */
package app.callbacks

import android.animation.Animator
import android.view.View
import android.animation.AnimatorListenerAdapter
import com.lib.ne.widget.NearbyHeadContainerView

class RemoveViewListener(
    val retain: Boolean,
    val container: NearbyHeadContainerView,
    val view: View,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!retain) {
            container.removeView(view)
        }
    }
}
