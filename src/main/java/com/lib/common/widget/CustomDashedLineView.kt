/*
 * Draws a horizontal line through the view's vertical middle in two layers: a dashed base across
 * the full width, then a solid segment on top covering the fraction set by setDashRatio. The solid
 * segment starts at the left end, or at the right end after setClockwise(false). Each setter
 * stores its value and calls invalidate, and onDraw rebuilds both path effects from the fields on
 * every frame.
 */
package com.lib.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.lib.common.R
import util.DimenUtils

class CustomDashedLineView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    // Fraction of the width covered by the solid top segment; setDashRatio keeps it within 0..1.
    private var dashRatio = 0f
    private var clockwise: Boolean = true
    private var dashInterval = 10f
    private var lineWidth = DimenUtils.dpF(2f)
    private val dashPaint: Paint
    private var lineColor: Int = resources.getColor(R.color.accent_color)
    private val linePaint: Paint
    private val linePath: Path

    init {
        dashPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            color = lineColor
        }
        linePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            color = lineColor
        }
        linePath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = 0f
        val startY = height / 2f
        val endX = width.toFloat()
        val endY = height / 2f
        // Each dash is twice the stroke width long and is followed by a gap of dashInterval
        // pixels.
        val intervals = floatArrayOf(lineWidth * 2, dashInterval)
        val dashPathEffect = DashPathEffect(intervals, 0f)
        dashPaint.pathEffect = dashPathEffect
        canvas.drawLine(startX, startY, endX, endY, dashPaint)

        linePath.reset()
        linePath.moveTo(startX, startY)
        linePath.lineTo(endX, endY)
        // One dash as long as the ratio's share of the width, then a gap for the rest: width 200
        // and ratio 0.25 give a 50 px segment and a 150 px gap.
        val borderWidth = width.toFloat() * dashRatio
        val pathIntervals = floatArrayOf(borderWidth, width.toFloat() - borderWidth)
        val pathDashPathEffect = DashPathEffect(pathIntervals, 0f)
        linePaint.pathEffect = pathDashPathEffect
        // Reversing the path direction makes the dash pattern start at the right edge, so the
        // segment grows leftward.
        if (!clockwise) {
            linePath.reset()
            linePath.moveTo(width.toFloat(), endY)
            linePath.lineTo(0f, startY)
        }
        canvas.drawPath(linePath, linePaint)
    }

    fun setClockwise(clockwise: Boolean) {
        this.clockwise = clockwise
        invalidate()
    }

    fun setDashRatio(ratio: Float) {
        dashRatio = if (ratio < 0f) 0f else if (ratio > 1f) 1f else ratio
        invalidate()
    }

    // Only the top segment's paint changes; the dashed base keeps the accent color read at
    // construction.
    fun setLineColor(color: Int) {
        lineColor = color
        linePaint.color = color
        invalidate()
    }
}
