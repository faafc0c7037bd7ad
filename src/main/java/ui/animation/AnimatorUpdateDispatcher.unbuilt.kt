package ui.animation

// Roles of the merged AnimatorUpdateDispatcher that do not compile, and that nothing in the tree
// creates: kinds 1, 2, 4 and 5 are library internals (media3 DefaultTimeBar's private update
// lambda, LottieDrawable's private asyncUpdates/compositionLayer/animator fields, Material's
// private lambdas of MaterialMainContainerBackHelper and DrawerLayoutUtils); kind 3 needs
// ConsecutiveScrollerLayout (not served, no stand-in); kinds 0, 7, 11 and 12 call
// ScrollImageView.onScrollAnimationUpdate, RecordProgressView.updateAnimatedValue,
// CombView.updateValue and LiveFreeTimeView.onAnimationUpdate, which no file holds; kind 10 calls
// AnchorTitleView's private applyAnimatedTextSize (the view runs it from its own listener). This
// file is left out of the build (build/excluded-sources.txt); the branches are moved here verbatim;
// target and kind are the properties of AnimatorUpdateDispatcher.kt.

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.c_2
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.lib.anchor.widget.AnchorTitleView
import com.lib.common.widget.RecordProgressView
import com.lib.connect.widget.scrollImage.ScrollImageView
import com.lib.live.widget.CombView
import com.lib.live.widget.LiveFreeTimeView
import android.animation.ValueAnimator
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar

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
            7 -> RecordProgressView.updateAnimatedValue(target as RecordProgressView, animator)
            10 -> AnchorTitleView.applyAnimatedTextSize(target as TextView, animator)
            11 -> CombView.updateValue(target as CombView, animator)
            12 -> LiveFreeTimeView.onAnimationUpdate(target as LiveFreeTimeView, animator)
        }
    }
}
