package ui.animation

// Roles of the merged AnimatorEventDispatcher that do not compile: kind 0 reads ScrollImageView's
// isPlaying, getRunnable1() and switchIntervalDuration, which no file holds (nothing in the tree
// creates this kind); kind 1 calls androidx.transition's protected Transition.end(); kind 2 reads
// AnimatedVectorDrawableCompat's package-private mAnimationCallbacks (minified "e"). This file is
// left out of the build (build/excluded-sources.txt); the branches are moved here verbatim; target
// and kind are the properties of AnimatorEventDispatcher.kt.

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.transition.Transition
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lib.connect.widget.scrollImage.ScrollImageView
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
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            2 -> {
                val b = target as AnimatedVectorDrawableCompat
                ArrayList(b.e).forEach { it.onAnimationStart(b) }
            }
        }
    }
}
