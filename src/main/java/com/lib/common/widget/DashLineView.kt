/*
 * Draws one horizontal line, dashed or solid, across the view's vertical center between its left
 * and right padding. Color, stroke width, dash length, gap and solid mode come only from the
 * dashLine attributes read once in init. There are no setters, so the paint does not change after
 * construction.
 */
package com.lib.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.lib.common.R

class DashLineView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var lineColor = Color.BLACK
    private var lineWidth = 1f
    private var dashWidth = 6f
    private var dashGap = 4f
    private var linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePath: Path = Path()
    private var isSolidLine: Boolean = false;

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.dashLine)
        lineColor = typedArray.getColor(R.styleable.dashLine_lineColor, Color.BLACK)
        // getDimension converts XML dimensions to pixels; the fallbacks 1, 6 and 4 are used as raw
        // pixels.
        lineWidth = typedArray.getDimension(R.styleable.dashLine_lineWidth, 1f)
        dashWidth = typedArray.getDimension(R.styleable.dashLine_lineDashWidth, 6f)
        dashGap = typedArray.getDimension(R.styleable.dashLine_lineDashGap, 4f)
        isSolidLine = typedArray.getBoolean(R.styleable.dashLine_solidLine, false)
        typedArray.recycle()
        linePaint.strokeWidth = lineWidth
        linePaint.color = lineColor
        linePaint.style = Paint.Style.STROKE
        if (isSolidLine) {
            linePaint.pathEffect = null
        } else {
            linePaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
        }
        // Both modes get 10 px rounded corners. In dashed mode the corner effect runs first, and
        // the dash pattern is applied to its output.
        linePaint.pathEffect = linePaint.pathEffect?.let { ComposePathEffect(it, CornerPathEffect(10f)) } ?: CornerPathEffect(10f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Horizontal padding shortens the line at both ends, while vertical padding has no effect.
        val startX = paddingLeft.toFloat()
        val startY = (height / 2).toFloat()
        val endX = (width - paddingRight).toFloat()
        linePath.reset()
        linePath.moveTo(startX, startY)
        linePath.lineTo(endX, startY)
        canvas.drawPath(linePath, linePaint)
    }
}
