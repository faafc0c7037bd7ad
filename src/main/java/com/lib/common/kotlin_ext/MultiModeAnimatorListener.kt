/*
 * Adapts the callbacks of OnAnimationFinishedListener to the target chosen by mode. Modes 0 and 1
 * act only in onAnimationFinished. Mode 2 finishes a MatchSearchFragment search for non-VIP users
 * on cancel or end, and mode 3 keeps CombView.isAnimating in step with the animation. Cancel in
 * mode 2 and start in mode 3 set cancelled themselves instead of calling super, while all other
 * callbacks keep the base behaviour.
 */
package com.lib.common.kotlin_ext

import android.animation.Animator

import animation.OnAnimationFinishedListener

import com.lib.common.utils.UserSession
import com.lib.common.widget.RecordProgressView
import com.lib.connect.fragment.MatchSearchFragment
import com.lib.live.widget.CombView


/**
 * 多模式动画监听器。
 *
 * @param target 动作目标（Any，需根据 mode 强转）
 * @param mode 模式索引：0=结束回调, 1=RecordProgressView onAnimEnd, 2=MatchSearchFragment 取消/结束, 3=CombView 开始/结束
 */
class MultiModeAnimatorListener(private val target: Any?, private val mode: Int) : OnAnimationFinishedListener() {

    override fun onAnimationFinished() {
        when (mode) {
            0 -> (target as () -> Unit).invoke()
            1 -> (target as RecordProgressView).onAnimEnd?.invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Android's Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so a
        // cancelled non-VIP search reaches finishSearch through both.
        if (mode == 2) {
            cancelled = true
            if (!UserSession.isVip()) {
                (target as MatchSearchFragment).finishSearch()
            }
        } else {
            super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            2 -> {
                super.onAnimationEnd(animation)
                if (!UserSession.isVip()) {
                    (target as MatchSearchFragment).finishSearch()
                }
            }
            3 -> {
                super.onAnimationEnd(animation)
                (target as CombView).isAnimating = false
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (mode == 3) {
            cancelled = false
            (target as CombView).isAnimating = true
        } else {
            super.onAnimationStart(animation)
        }
    }
}
