package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.media3.ui.E_2
import androidx.transition.Transition
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lib.connect.widget.scrollImage.ScrollImageView
import com.lib.live.widget.LiveGetGoldBeanView
import java.util.ArrayList

class AnimatorEventDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animator)
                val b = target as ScrollImageView
                // The next image switch is scheduled only while still playing.
                if (b.isPlaying)
                    b.postDelayed(b.getRunnable1(), b.switchIntervalDuration)
            }
            1 -> {
                (target as Transition).end()
                // Detaches itself so a reused animator no longer ends this transition.
                animator.removeListener(this)
            }
            2 -> {
                val b = target as AnimatedVectorDrawableCompat
                // The listener list is copied so listeners can remove themselves during the
                // callback.
                ArrayList(b.e).forEach { it.onAnimationEnd(b) }
            }
            else -> {
                val b = target as LiveGetGoldBeanView
                // The next step runs 3000 ms after the animation ends.
                b.postDelayed(E_2(b, 24), 3000L)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        // Only kind 2 forwards start events. The other kinds keep the default behaviour.
        when (kind) {
            2 -> {
                val b = target as AnimatedVectorDrawableCompat
                ArrayList(b.e).forEach { it.onAnimationStart(b) }
            }
            else -> super.onAnimationStart(animator)
        }
    }
}
