/*
 * Draws five concentric rings that grow from the center outward in a repeating ripple behind the
 * children. startAnim gives each WaveCircle its own 10-second looping animator, started with
 * delays of 0 to 8 seconds so the rings stay 2 seconds apart. Each frame sets a radius and
 * invalidates, and dispatchDraw strokes every ring in a white shade chosen by its radius.
 * onMeasure centers the rings and sets maxRadius, while attach and detach restart or cancel the
 * animators.
 */
package com.lib.ne.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.callbacks.WaveCircle

class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * End radius for new animators. It becomes half the measured height, but animators built
     * before a measure keep the 1080 default.
     */
    private var maxRadius = 1080f
    private val list = arrayListOf<WaveCircle>()
    private val animators = arrayListOf<ValueAnimator>()
    private val colorWhite80 = Color.parseColor("#CCFFFFFF")
    private val colorWhite60 = Color.parseColor("#99FFFFFF")
    private val colorWhite30 = Color.parseColor("#4dFFFFFF")
    private val paint = Paint()
    private val circle1 = WaveCircle()
    private val circle2 = WaveCircle()
    private val circle3 = WaveCircle()
    private val circle4 = WaveCircle()
    private val circle5 = WaveCircle()

    init {
        paint.color = colorWhite80

        paint.style = Paint.Style.STROKE
        list.add(circle1)
        list.add(circle2)
        list.add(circle3)
        list.add(circle4)
        list.add(circle5)
    }

    /**
     * ofFloat reads maxRadius at this moment, so calling startAnim after layout makes the rings
     * reach half the height. The animator starts itself and is kept in animators so it can be
     * cancelled or restarted later.
     */
    private fun createAnimator(circle: WaveCircle, delayTime: Long = 0L): ValueAnimator {
        return ValueAnimator.ofFloat(0f, maxRadius).apply {
            duration = 10000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            startDelay = delayTime
            animators.add(this)
            addUpdateListener { animation ->
                circle.radius = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        list.forEach {
            // Radius bands: up to 360 uses the strongest white, 360 to 720 the middle one, and
            // beyond that the faintest, so rings fade as they spread.
            if (it.radius <= 360f) {
                paint.color = colorWhite80
            } else if (it.radius > 360f && it.radius < 720f) {
                paint.color = colorWhite60
            } else {
                paint.color = colorWhite30
            }
            canvas.drawCircle(it.x, it.y, it.radius, paint)
        }
        // Rings are drawn first so child views paint over them.
        super.dispatchDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only animators that are not running are started again, since onDetachedFromWindow
        // cancels them all.
        animators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxRadius = (this.measuredHeight / 2).toFloat()
        list.forEach {
            it.x = (this.measuredWidth / 2).toFloat()
            it.y = (this.measuredHeight / 2).toFloat()
        }
    }

    fun startAnim() {
        // Cancels and drops earlier animators so repeated calls leave one animator per circle.
        animators.forEach { it.cancel() }
        animators.clear()
        AnimatorSet().apply {
            playSequentially(
                createAnimator(circle1),
                createAnimator(circle2, 2 * 1000L),
                createAnimator(circle3, 4 * 1000L),
                createAnimator(circle4, 6 * 1000L),
                createAnimator(circle5, 8 * 1000L)
            )
        }
    }
}
