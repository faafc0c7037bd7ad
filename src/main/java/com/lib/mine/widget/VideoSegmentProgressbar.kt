/*
 * Draws a row of rounded bars, one per segment, each a gray track with a light fill showing its
 * progress from 0 to 1. setupView creates the segments with zero progress; updateProgress fills
 * every earlier segment, sets the current one and empties the later ones, then redraws. The
 * measured height becomes strokeWidth, whose half sets both the bars' y position and the cap
 * spacing.
 */
package com.lib.mine.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import com.lib.mine.R
import util.DimenUtils

class VideoSegmentProgressbar : View {
    /**
     * Keys are segment indexes from 0 to n-1; values are fill fractions.
     */
    private val segmentProgress: SparseArray<Float>

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)


    fun updateProgress(position: Int, progress: Float) {
        segmentProgress.size().let { _ ->
            for (index in 0 until segmentProgress.size()) {
                val key = segmentProgress.keyAt(index)
                val value = segmentProgress.valueAt(index)
                if (key < position) {
                    // 上一段填满
                    segmentProgress.put(key, 1f)
                } else if (key == position) {
                    // Progress above 1 is clamped to 1, so an overshoot never draws past the
                    // segment end.
                    segmentProgress.put(key, if (progress > 1f) 1f else progress)
                } else if (key > position) {
                    segmentProgress.put(key, 0f)
                }
            }
        }
        // Redraws after every update, including when no segments exist.
        invalidate()
    }

    /**
     * segmentWidth = (measuredWidth - segmentGapWidth * (n - 1) - 2r * n) / n
     * r: 需要画圆角的半径，和stroke的粗细相关 r = strokeWidth/2.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Worked example: width 300, gap 8, three segments and radius 2 give 300 - 16 = 284, then
        // (284 - 12) / 3 ≈ 90.67 per segment; segment 1 then starts at 98.67 + 2 + 4 = 104.67.
        val realSegmentWidth = measuredWidth - segmentGapWidth * (segmentSize - 1)
        val capRoundRadius = capRoundRadius
        val segmentWidth = (realSegmentWidth - (capRoundRadius * 2 * segmentSize)) / segmentSize
        for (index in 0 until segmentProgress.size()) {
            val segIndex = segmentProgress.keyAt(index)
            val progress01 = segmentProgress.valueAt(index)
            val startX = (segmentWidth + segmentGapWidth) * segIndex + capRoundRadius + capRoundRadius * 2 * segIndex
            // Drawing at half the stroke width keeps the round-capped line's top edge on the
            // view's top.
            val startY = strokeHalfWidth
            val stopX = startX + segmentWidth
            val stopY = strokeHalfWidth
            canvas.drawLine(startX, startY, stopX, stopY, grayPaint)
            // A zero-length line with a round cap would still paint a dot, so empty segments skip
            // the fill.
            if (progress01 != 0f) {
                val updateX = startX + progress01 * segmentWidth
                val updateY = strokeHalfWidth
                canvas.drawLine(startX, updateY, updateX, updateY, lightPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Geometry in onDraw follows the measured height from here on.
        strokeWidth = measuredHeight.toFloat()
    }

    private val segmentGapWidth = DimenUtils.dpF(4.0f)

    private val capRoundRadius get() = strokeHalfWidth

    private val segmentSize get() = segmentProgress.size()

    private val strokeHalfWidth get() = strokeWidth / 2

    /**
     * The initial 2 dp value is copied into both paints in init.
     */
    private var strokeWidth = DimenUtils.dpF(2.0f)
    private val lightPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    private val grayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        segmentProgress = SparseArray()
        lightPaint.color = context.getColor(R.color.white_1)
        grayPaint.color = context.getColor(R.color.white_941A30_R)

        listOf(lightPaint, grayPaint).forEach {
            with(it) {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = this@VideoSegmentProgressbar.strokeWidth
                strokeCap = Paint.Cap.ROUND
            }
        }
    }


    /**
     * Replaces all segments with size new ones at zero; a size of 0 leaves none, so onDraw draws
     * nothing.
     */
    fun setupView(size: Int) {
        segmentProgress.clear()
        repeat(size) {
            segmentProgress.put(it, 0f)
        }
    }
}
