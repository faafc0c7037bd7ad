package ui.animation

import app.binding.CameraOverlayBinding
import com.lib.connect.fragment.MatchSearchFragment
import com.lib.live.widget.MCircleProgressView
import android.animation.ValueAnimator

/**
 * kind selects how target is cast. A mismatched target throws ClassCastException on the first
 * frame. Kinds outside 0–12 fall to MCircleProgressView.
 */
// Kinds 0 to 5, 7 and 10 to 12 stand in AnimatorUpdateDispatcher.unbuilt.kt (library-private
// members, members that no file holds, a private member of AnchorTitleView).
class AnimatorUpdateDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            6 -> {
                val b = target as ((Any?) -> Any?)
                // Kinds 6, 8 and 9 need an Int animated value, such as from ValueAnimator.ofInt.
                // Float values fail the cast.
                val animatedValue = animator.animatedValue as Int
                b(animatedValue)
            }
            8 -> {
                val b = target as MatchSearchFragment
                val intValue = animator.animatedValue as Int
                // Shows the magnitude only, so -5 displays as "5".
                kotlin.math.abs(intValue).toString().also { b.binding.subtitleText.text = it }
            }
            9 -> {
                val b = target as CameraOverlayBinding
                val intValue = animator.animatedValue as Int
                b.subtitleText.text = intValue.toString()
            }
            else -> MCircleProgressView.onProgressAnimationUpdate(target as MCircleProgressView, animator)
        }
    }
}
