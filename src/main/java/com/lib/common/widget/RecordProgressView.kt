/*
 * Draws a white filled circle with a purple progress arc that sweeps counterclockwise from the top
 * over ten seconds. startAnimation drives currentValue from 0 toward 360 degrees, either with a
 * ValueAnimator or with a coroutine that steps every 100 ms. Each step reports the value through
 * onAnimUpdate and redraws, and onAnimEnd fires when the sweep finishes. onMeasure sets the arc's
 * bounds, and detaching the view cancels the coroutine.
 */
package com.lib.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lib.base.ext.mainScope
import com.lib.common.kotlin_ext.MultiModeAnimatorListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.DimenUtils

class RecordProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {
    private var currentValue: Float = 0f
    private var rect = RectF()
    private val backgroundPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFFFFF")
            style = Paint.Style.FILL
        }
    }

    /**
     * Lazy, so strokeW, declared below, is already initialized when the paint is first built at
     * draw time.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@RecordProgressView.strokeW
            // 启用抗锯齿
            isAntiAlias = true
            isDither = true
            color = Color.parseColor("#7121FF")
        }
    }

    private val strokeW: Float = DimenUtils.dpF(4f)
    private val halfStrokeWidth: Float get() = strokeW / 2
    private var job: Job? = null
    var onAnimUpdate: ((Float) -> Unit)? = null
    var onAnimEnd: (() -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(
            measuredWidth / 2f,
            measuredHeight / 2f,
            measuredWidth / 2f,
            backgroundPaint
        )
        // 画出一部分圆弧
        canvas.drawArc(rect, 270f, -currentValue, false, paint)
    }

    /**
     * Insets the arc bounds by half the stroke width so the 4 dp stroke stays inside the view;
     * each side moves in by 2 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 最后停顿的部分有一部分是圆弧, 有一部分是 Cap.ROUND
        rect = RectF(
            halfStrokeWidth,
            halfStrokeWidth,
            measuredWidth - halfStrokeWidth,
            measuredHeight - halfStrokeWidth
        )
    }

    fun startAnimation(isEnableAnimator: Boolean) {
        if (isEnableAnimator) {
            // Runs from 0 to 360 degrees over 10 s with a linear interpolator, a constant 36
            // degrees per second.
            val animator = ValueAnimator.ofFloat(0f, 360f).setDuration(10 * 1000L)
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                currentValue = value
                onAnimUpdate?.invoke(value)
                invalidate()
            }
            animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onAnimEnd?.invoke()
                }
            })
            animator.start()
        } else {
            // 采用协程, 模拟动画, 减少帧
            job = mainScope.launch {
                var index = 0
                // 100 steps of 100 ms cover the same 10 s. index*0.036 maps index 0..9900 to
                // 0..356.4 degrees, so the last drawn step stops just short of a full circle.
                while (index < (10 * 1000)) {
                    val value = index * 0.036f
                    onAnimUpdate?.invoke(value)
                    currentValue = value
                    invalidate()
                    index += 100
                    // After the last step the end callback fires and the job is cancelled, so the
                    // following delay stops the coroutine.
                    if (index == 10 * 1000) {
                        onAnimEnd?.invoke()
                        job?.cancel()
                    }
                    delay(100)
                }
                onAnimEnd?.invoke()
            }
        }
    }

}
