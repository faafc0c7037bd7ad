package com.lib.common.widget.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.lib.common.widget.magicindicator.buildins.ColorEvaluator
import com.lib.common.widget.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A rounded line at the bottom of the tab strip, under the selected title. While the pager scrolls
 * the line's left end moves to the next title along [startInterpolator] and its right end along
 * [endInterpolator], so the line stretches and shrinks as it travels.
 */
class LinePagerIndicator(context: Context) : View(context), PagerIndicator {

    /**
     * How wide the line is: 0 spans the whole title view, 1 spans the title's text, 2 is
     * [lineWidth] wide, centred under the title.
     */
    var mode: Int = MODE_MATCH_EDGE

    /** Thickness of the line in pixels. */
    var lineHeight: Float = 3 * context.resources.displayMetrics.density

    /** Width of the line in pixels in mode 2. */
    var lineWidth: Float = 0f

    /** Corner radius of the line in pixels. */
    var roundRadius: Float = 0f

    var startInterpolator: Interpolator = LinearInterpolator()

    var endInterpolator: Interpolator = LinearInterpolator()

    private var colors: IntArray = IntArray(0)

    private var positions: List<PositionData> = emptyList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val lineRect = RectF()

    /** Horizontal extent of the line; the vertical one follows the view's height when drawn. */
    private var lineLeft = 0f
    private var lineRight = 0f

    /**
     * The line's colour per page: the colours are taken in turn, page i having colour i modulo
     * their number, and blended while scrolling between two pages.
     */
    fun setColors(vararg colors: Int) {
        this.colors = colors
        if (colors.isNotEmpty()) paint.color = colors[0]
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (positions.isEmpty() || lineRight <= lineLeft) return
        lineRect.set(lineLeft, height - lineHeight, lineRight, height.toFloat())
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val last = positions.size - 1
        val current = positions[position.coerceIn(0, last)]
        val next = positions[(position + 1).coerceIn(0, last)]

        if (colors.isNotEmpty()) {
            val currentColor = colors[Math.floorMod(position, colors.size)]
            val nextColor = colors[Math.floorMod(position + 1, colors.size)]
            paint.color = ColorEvaluator.evaluate(positionOffset, currentColor, nextColor)
        }

        val startFraction = startInterpolator.getInterpolation(positionOffset)
        val endFraction = endInterpolator.getInterpolation(positionOffset)
        lineLeft = startOf(current) + (startOf(next) - startOf(current)) * startFraction
        lineRight = endOf(current) + (endOf(next) - endOf(current)) * endFraction
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    private fun startOf(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.contentLeft.toFloat()
        MODE_EXACTLY -> data.centerX - lineWidth / 2
        else -> data.left.toFloat()
    }

    private fun endOf(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.contentRight.toFloat()
        MODE_EXACTLY -> data.centerX + lineWidth / 2
        else -> data.right.toFloat()
    }

    private companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
