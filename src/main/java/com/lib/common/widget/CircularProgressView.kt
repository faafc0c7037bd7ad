package com.lib.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import util.DimenUtils

/**
 * Ring that shows [setProgress] out of [setMaxProgress] as a white arc over a grey track, starting
 * at twelve o'clock and running clockwise.
 */
open class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeW = DimenUtils.dpF(3f, context)
    private var maxProgress = 100
    private var progress = 0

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

    /** Sets the value of a full ring; values below 1 are taken as 1. */
    fun setMaxProgress(max: Int) {
        maxProgress = max.coerceAtLeast(1)
        invalidate()
    }

    /** Sets the current value, kept within 0..max. */
    fun setProgress(value: Int) {
        progress = value.coerceIn(0, maxProgress)
        invalidate()
    }

    fun getProgress(): Int = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring is inset by half the stroke so the stroke stays inside the view.
        val half = strokeW / 2f
        arcRect.set(
            paddingLeft + half, paddingTop + half,
            width - paddingRight - half, height - paddingBottom - half
        )
        canvas.drawArc(arcRect, 0f, 360f, false, trackPaint)
        canvas.drawArc(arcRect, 270f, 360f * progress / maxProgress, false, progressPaint)
    }
}
