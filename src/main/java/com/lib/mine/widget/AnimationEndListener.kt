/*
 * Wraps a lambda as an Animator listener: when the animation ends, the superclass handler runs
 * first and then endAction, whatever value kind holds.
 */
package com.lib.mine.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    val kind: Int,
    val endAction: (() -> Any?)
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation);endAction()
            }

            else -> {
                super.onAnimationEnd(animation);endAction()
            }
        }
    }
}
