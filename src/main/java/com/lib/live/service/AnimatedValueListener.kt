package com.lib.live.service

import android.animation.ValueAnimator

/**
 * Update listener of the no-face countdown: kind 6 of the merged ui.animation.AnimatorUpdateDispatcher
 * (left out of the build), which hands each Int value of the animator to [target], an
 * `(Int) -> Any?` callback such as ServiceCallback kind 2.
 */
class AnimatedValueListener(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any) -> Any?
                // Needs an Int animated value, such as from ValueAnimator.ofInt.
                callback(animator.animatedValue as Int)
            }
        }
    }
}
