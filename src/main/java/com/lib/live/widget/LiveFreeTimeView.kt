/*
 * Shows a countdown as a shrinking progress bar with a label of whole seconds left.
 * startCountdownAnim sets the bar's maximum to the total in milliseconds. It then animates an int
 * from that total to 0 over the same number of milliseconds, so each value equals the milliseconds
 * remaining. Each frame, bind sets the bar and the label. Detaching cancels the animator.
 */
package com.lib.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.live.R
import com.lib.mine.widget.AnimationEndListener
import app.binding2.ProgressViewBinding

class LiveFreeTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding =
        ProgressViewBinding.bind(inflaterFromContext(context).inflate(R.layout.progress_view, this))

    /**
     * countDown comes from integer division, so it floors. A value of 1500 ms shows "1".
     */
    private fun bind(progress: Int, countDown: Int) {
        viewBinding.apply {
            progressView.setProgress(progress)
            labelText.setText(countDown.toString())
        }
    }

    private fun setProgressViewMaxValue(value: Int) {
        viewBinding.progressView.setMaxProgress(value)
    }

    private var valueAnimator: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnimator?.cancel()
        valueAnimator = null
    }

    /**
     * A zero duration returns early, so no animator starts and onAnimationEnd is not passed on.
     * With 3, the value runs from 3000 to 0 in 3000 ms.
     */
    fun startCountdownAnim(matchEnjoyTime: Int, onAnimationEnd: () -> Unit = {}) {
        if (matchEnjoyTime == 0) return
        valueAnimator = ValueAnimator.ofInt(matchEnjoyTime * 1000, 0).apply {
            setProgressViewMaxValue(matchEnjoyTime * 1000)
            duration = matchEnjoyTime * 1000L
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                bind(value, value / 1000)
            }
            addListener(AnimationEndListener(1, onAnimationEnd))
            start()
        }
    }

    companion object {
        /** A free-time view on the application context, for callers without a screen context. */
        fun create(): LiveFreeTimeView = LiveFreeTimeView(app.AppContext.getContext())
    }
}
