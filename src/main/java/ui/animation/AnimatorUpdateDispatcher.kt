package ui.animation

import app.binding.CameraOverlayBinding
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.c_2
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.lib.anchor.widget.AnchorTitleView
import com.lib.common.widget.RecordProgressView
import com.lib.connect.fragment.MatchSearchFragment
import com.lib.connect.widget.scrollImage.ScrollImageView
import com.lib.live.widget.CombView
import com.lib.live.widget.LiveFreeTimeView
import com.lib.live.widget.MCircleProgressView
import android.animation.ValueAnimator
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar

/**
 * kind selects how target is cast. A mismatched target throws ClassCastException on the first
 * frame. Kinds outside 0–12 fall to MCircleProgressView.
 */
class AnimatorUpdateDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> ScrollImageView.onScrollAnimationUpdate(target as ScrollImageView, animator)
            1 -> DefaultTimeBar.a(target as DefaultTimeBar, animator)
            2 -> {
                val b = target as LottieDrawable
                // When a0 is null, c_2.a decides. In ENABLED mode the drawable is only
                // invalidated.
                if (b.a0 ?: c_2.a == AsyncUpdates.ENABLED)
                    b.invalidateSelf()
                else
                    b.w?.s(b.b.a())
            }
            3 -> ConsecutiveScrollerLayout.a(target as ConsecutiveScrollerLayout, animator)
            4 -> MaterialMainContainerBackHelper.a(target as ClippableRoundedCornerLayout, animator)
            5 -> DrawerLayoutUtils.a(target as DrawerLayout, animator)
            6 -> {
                val b = target as ((Any?) -> Any?)
                // Kinds 6, 8 and 9 need an Int animated value, such as from ValueAnimator.ofInt.
                // Float values fail the cast.
                val animatedValue = animator.animatedValue as Int
                b(animatedValue)
            }
            7 -> RecordProgressView.updateAnimatedValue(target as RecordProgressView, animator)
            8 -> {
                val b = target as MatchSearchFragment
                val intValue = animator.animatedValue as Int
                // Shows the magnitude only, so -5 displays as "5".
                kotlin.math.abs(intValue).toString().also { b.getBinding().subtitleText.text = it }
            }
            9 -> {
                val b = target as CameraOverlayBinding
                val intValue = animator.animatedValue as Int
                b.subtitleText.text = intValue.toString()
            }
            10 -> AnchorTitleView.applyAnimatedTextSize(target as TextView, animator)
            11 -> CombView.updateValue(target as CombView, animator)
            12 -> LiveFreeTimeView.onAnimationUpdate(target as LiveFreeTimeView, animator)
            else -> MCircleProgressView.onProgressAnimationUpdate(target as MCircleProgressView, animator)
        }
    }
}
