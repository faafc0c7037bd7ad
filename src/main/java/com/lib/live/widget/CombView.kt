/*
 * Draws a countdown ring around an inflated gift image: a grey full circle with a white arc on top
 * that starts at the top and shrinks as time runs out. startAnimation drives a 5000 ms linear
 * ValueAnimator from 360 to 0. Each frame stores the angle in currentValue and calls invalidate,
 * and onDraw reads currentValue to size the arc. Any earlier animator is cancelled before a new
 * one starts, and detaching cancels the running one. Until the first animation, currentValue is 0,
 * so only the grey circle shows.
 */
package com.lib.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.kotlin_ext.MultiModeAnimatorListener
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.live.R
import androidx.core.content.ContextCompat
import app.binding2.StrokeTextImageBinding
import util.DimenUtils

class CombView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    fun setGiftImage(liveGiftInfo: LiveGiftInfo) {
        viewBinding.viewSendGift.loadImageWithCallback(liveGiftInfo.logo)
    }

    private val viewBinding: StrokeTextImageBinding =
        StrokeTextImageBinding.bind(inflaterFromView(this).inflate(R.layout.stroke_text_image, this))

    /**
     * Lazy so that strokeW, declared further down, is already set when the paint is first built
     * during drawing.
     */
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = strokeW
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val backgroundPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.text_color_e1e1e1)
            style = Paint.Style.STROKE
            strokeWidth = strokeW
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val strokeW = DimenUtils.dpF(5f)
    private var animator: ValueAnimator? = null

    init {
        // The ring has no background, so the layout must be told to call onDraw.
        setWillNotDraw(false)
    }

    /** True from the start of the countdown ring's animation until it ends. */
    var isAnimating = false
    private var currentValue = 0f

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Radius is half the width inside the horizontal padding, minus half the stroke, so the
        // stroke stays inside. For example, 100 px wide with no padding and a 15 px stroke gives
        // 50 - 7.5 = 42.5.
        canvas.drawCircle(
            measuredWidth.toFloat() / 2f,
            measuredHeight.toFloat() / 2f,
            (measuredWidth - paddingLeft - paddingRight).toFloat() / 2f - strokeW / 2f,
            backgroundPaint
        )
        // The sweep is negative, so the arc runs counterclockwise from 270° (twelve o'clock). At
        // currentValue 90 it covers the top-left quarter, and at 0 nothing is drawn.
        canvas.drawArc(
            RectF(
                strokeW / 2f + paddingLeft,
                strokeW / 2f + paddingTop,
                measuredWidth.toFloat() - strokeW / 2f - paddingRight,
                measuredHeight.toFloat() - strokeW / 2f - paddingBottom
            ), 270f, -currentValue, false, paint
        )
    }

    /**
     * A linear animation means the sweep loses 72° per second; 2.5 s in, 180° is left, which is
     * half the ring.
     */
    fun startAnimation() {
        animator?.let {
            it.cancel()
        }
        animator = null
        ValueAnimator.ofFloat(360f, 0f).setDuration(5000).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                currentValue = it.animatedValue as Float
                invalidate()
            }
            addListener(MultiModeAnimatorListener(this@CombView, 3))
            start()
            animator = this
        }
    }

    companion object {
        /** Inflates the ring's layout into [view] and returns its binding. */
        fun bindTo(context: Context, view: CombView): StrokeTextImageBinding =
            StrokeTextImageBinding.bind(
                android.view.LayoutInflater.from(context).inflate(R.layout.stroke_text_image, view)
            )
    }
}
