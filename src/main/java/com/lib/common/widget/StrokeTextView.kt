package com.lib.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import util.DimenUtils

/**
 * TextView whose text is drawn with an outline: the text is drawn once as a stroke in
 * [strokeColor], then once filled in the text colour on top.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var strokeColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidthPx: Float = DimenUtils.dpF(1.5f, context)
        set(value) {
            field = value
            invalidate()
        }

    private var drawingStroke = false

    override fun onDraw(canvas: Canvas) {
        if (strokeWidthPx <= 0f) {
            super.onDraw(canvas)
            return
        }
        val textColors = textColors
        val paint = paint
        // Stroke pass
        drawingStroke = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidthPx
        paint.strokeJoin = Paint.Join.ROUND
        setTextColor(strokeColor)
        super.onDraw(canvas)
        // Fill pass
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        setTextColor(textColors)
        drawingStroke = false
        super.onDraw(canvas)
    }

    /** setTextColor from onDraw would ask for another frame; the passes are drawn in this one. */
    override fun invalidate() {
        if (drawingStroke) return
        super.invalidate()
    }
}
