/*
 * While a ValueAnimator runs, writes the absolute value of its Int plus offset into subtitleText,
 * such as -3 + 10 showing 7.
 */
package com.lib.connect.fragment

import android.animation.ValueAnimator
import kotlin.math.abs

class MatchCountAnimatorListener(
    val offset: Int,
    val fragment: MatchSearchFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding.subtitleText.text = abs((animation.animatedValue as Int) + offset).toString()
    }
}
