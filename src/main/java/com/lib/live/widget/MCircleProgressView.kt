package com.lib.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import util.DimenUtils

/**
 * Ring on the live room screen (progress_view of live_room) that shows [progress] out of
 * [maxProgress] as an arc over a faint track, from twelve o'clock clockwise. An animator drives it
 * through [onProgressAnimationUpdate].
 */
class MCircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeW = DimenUtils.dpF(3f, context)

    var maxProgress = 100
        set(value) {
            field = value.coerceAtLeast(1)
            invalidate()
        }

    var progress = 0
        set(value) {
            field = value.coerceIn(0, maxProgress)
            invalidate()
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33FFFFFF")
        style = Paint.Style.STROKE
        strokeWidth = strokeW
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = strokeW
        strokeCap = Paint.Cap.ROUND
    }

    private val arcRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeW / 2f
        arcRect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(arcRect, 0f, 360f, false, trackPaint)
        canvas.drawArc(arcRect, 270f, 360f * progress / maxProgress, false, progressPaint)
    }

    companion object {
        /** Update listener body: the animator's current Int (or Float) value becomes the progress. */
        @JvmStatic
        fun onProgressAnimationUpdate(view: MCircleProgressView, animator: ValueAnimator) {
            view.progress = (animator.animatedValue as Number).toInt()
        }
    }
}
