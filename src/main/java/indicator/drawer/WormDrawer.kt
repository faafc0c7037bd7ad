/*
 * Draws the indicator as bars in one of three layouts. When itemSize equals selectedItemSize and
 * animationType is not 0, all bars are drawn unselected and the selected one is overlaid per type:
 * 2 slides, 3 stretches, 5 blends colours, and others stay put. Type 4 with differing sizes lays
 * out each item so the selected one is wider and the next widens as progress rises. Every other
 * case is a static row where the selected bar takes mItemWidth. drawRoundRect reads the shared
 * mRect, so each branch sets it just before the call, and drawType decides whether the shape comes
 * out rounded, square or not at all.
 */
package indicator.drawer

import android.graphics.Canvas
import android.graphics.RectF
import androidx.datastore.preferences.protobuf.b0
import indicator.options.IndicatorOptions

class WormDrawer(indicatorOptions: IndicatorOptions, val drawType: Int) : BaseIndicatorDrawer(indicatorOptions) {

    val mRect = RectF()

    override fun draw(canvas: Canvas) {
        val mIndicatorOptions = mIndicatorOptions
        val count = mIndicatorOptions.count
        val isShowIndicatorOnSingle = mIndicatorOptions.isShowIndicatorOnSingle
        val isMoreThanOne = count > 1
        // A count of zero or less, or one item without isShowIndicatorOnSingle, draws nothing.
        if (!(isShowIndicatorOnSingle && count == 1) && !isMoreThanOne) {
            return
        }
        val radius: Float = mIndicatorOptions.itemSize
        val selectedRadius: Float = mIndicatorOptions.selectedItemSize
        val mArgbEvaluator = mArgbEvaluator
        val mRect = mRect
        val mPaint = mPaint
        if (radius == selectedRadius && mIndicatorOptions.animationType != 0) {

            for (i in 0 until count) {
                mPaint.color = mIndicatorOptions.unselectedColor
                // With mItemWidth and mItemSize both 20 and spacing 8, bar lefts fall at 0, 28 and
                // 56.
                val left = mItemWidth - mItemSize + (i * mIndicatorOptions.spacing + i * mItemWidth)
                val top = 0f
                val right = left + mItemSize
                val bottom = mIndicatorOptions.viewSize
                mRect.set(left, top, right, bottom)
                // Both corner radii are viewSize, the bar's own height.
                drawRoundRect(canvas, mIndicatorOptions.viewSize, mIndicatorOptions.viewSize)
            }

            val selectedColor = mIndicatorOptions.selectedColor
            val position: Int = mIndicatorOptions.selectedPosition
            val progress = mIndicatorOptions.progress
            mPaint.color = selectedColor

            when (mIndicatorOptions.animationType) {
                2 -> {
                    // The bar slides a whole slot per unit of progress: with spacing 8 and
                    // mItemWidth 20, position 1 at progress 0.5 starts at 28 + 14 = 42.
                    val left = position * mIndicatorOptions.spacing + position * mItemWidth + progress * (mIndicatorOptions.spacing + mItemWidth)
                    val top = 0f
                    val right = left + mItemWidth
                    val bottom = mIndicatorOptions.viewSize
                    mRect.set(left, top, right, bottom)
                    drawRoundRect(canvas, mIndicatorOptions.viewSize, mIndicatorOptions.viewSize)
                }
                3 -> {
                    val size = mIndicatorOptions.viewSize
                    val progress = mIndicatorOptions.progress
                    val position: Int = mIndicatorOptions.selectedPosition
                    val width = mIndicatorOptions.spacing + mIndicatorOptions.itemSize
                    val radius = mItemWidth / 2f + position * width
                    // This is the same stretch as ColorDrawer's type 3, but without the 3-pixel
                    // padding and using the full viewSize height: the right edge leads until
                    // progress 0.5, then the left catches up.
                    val left: Float = (if ((progress - 0.5f) * width * 2f < 0f) 0f else ((progress - 0.5f) * width * 2f)) +
                            radius - mIndicatorOptions.itemSize / 2f
                    val right: Float = mIndicatorOptions.itemSize / 2f +
                            ((if (progress * width * 2f > width) width else (progress * width * 2f)) + radius)
                    mRect.set(left, 0f, right, size)
                    drawRoundRect(canvas, size, size)
                }
                5 -> {
                    val left = position * mIndicatorOptions.spacing + mItemSize * position
                    // The current bar fades toward unselectedColor and stops being drawn once
                    // progress reaches 0.99.
                    if (progress < 0.99) {
                        val colorHold: Int = mArgbEvaluator?.evaluate(progress,
                            selectedColor, mIndicatorOptions.unselectedColor) as Int
                        mPaint.color = colorHold
                        mRect.set(left, 0f, mItemSize + left, mIndicatorOptions.viewSize)
                        drawRoundRect(canvas, mIndicatorOptions.viewSize, mIndicatorOptions.viewSize)
                    }
                    // the next item is filled in; after the last one it wraps to the first
                    var nextLeft = left + mIndicatorOptions.spacing + mIndicatorOptions.itemSize
                    if (position == mIndicatorOptions.count - 1) {
                        nextLeft = 0f
                    }
                    // The next bar's blend runs the other way, reaching selectedColor at progress
                    // 1.
                    val nextColor: Int = mArgbEvaluator?.evaluate(1 - progress,
                        selectedColor, mIndicatorOptions.unselectedColor) as Int
                    mPaint.color = nextColor
                    mRect.set(nextLeft, 0f, mItemSize + nextLeft, mIndicatorOptions.viewSize)
                    drawRoundRect(canvas, mIndicatorOptions.viewSize, mIndicatorOptions.viewSize)
                }
                else -> {
                    // Any other type leaves the selected bar in its own slot without following
                    // progress.
                    val left = position * mIndicatorOptions.spacing + position * mItemWidth
                    mRect.set(left, 0f, left + mItemWidth, mIndicatorOptions.viewSize)
                    drawRoundRect(canvas, mIndicatorOptions.viewSize, mIndicatorOptions.viewSize)
                }
            }
        } else if (mIndicatorOptions.animationType == 4) {
            // This branch is reached only for type 4 when itemSize and selectedItemSize differ.
            // The selected item is selectedSize - size wider, and later items shift right by that
            // much.
            for (i in 0 until count) {
                val selectedColor = mIndicatorOptions.selectedColor
                val gap = mIndicatorOptions.spacing.toFloat()
                val heightPixel = mIndicatorOptions.viewSize
                val position = mIndicatorOptions.selectedPosition
                val size = mIndicatorOptions.itemSize.toFloat()
                val selectedSize = mIndicatorOptions.selectedItemSize.toFloat()

                // Earlier items keep their slots, except on the last position, where they drift
                // right by (selectedSize - size) * progress as the highlight wraps to the first
                // item.
                if (i < position) {
                    mPaint.color = mIndicatorOptions.unselectedColor
                    val x = if (position == count - 1) {
                        i * gap + i * size + (selectedSize - size) * mIndicatorOptions.progress
                    } else {
                        i * gap + i * size
                    }
                    mRect.set(x, 0f, x + size, heightPixel)
                    drawRoundRect(canvas, heightPixel, heightPixel)
                } else if (i == position) {
                    mPaint.color = selectedColor
                    val progress = mIndicatorOptions.progress
                    if (position == count - 1) {
                        val colorHold: Int = mArgbEvaluator?.evaluate(progress,
                            selectedColor, mIndicatorOptions.unselectedColor) as Int
                        mPaint.color = colorHold

                        // endCircleX is the right edge of the last item once the selected width is
                        // counted: selectedSize 30, size 10, gap 8 and count 3 give 66.
                        val endCircleX = (selectedSize + (count - 1) * (gap + size))

                        mRect.set(b0.a(selectedSize, size, progress, endCircleX - selectedSize), 0f, endCircleX, heightPixel)
                        drawRoundRect(canvas, heightPixel, heightPixel)
                    } else if (progress < 1) {
                        val colorHold: Int = mArgbEvaluator?.evaluate(progress,
                            selectedColor, mIndicatorOptions.unselectedColor) as Int
                        mPaint.color = colorHold
                        val startCircleX = i * gap + i * size

                        mRect.set(startCircleX, 0f, b0.a(1f, progress, selectedSize - size, startCircleX + size), heightPixel)
                        drawRoundRect(canvas, heightPixel, heightPixel)
                    }

                    // On the last position the incoming item is the first one at x 0; otherwise it
                    // is the next slot. Either is drawn only while progress is above 0.
                    if (position == count - 1) {
                        if (progress > 0) {
                            val colorHold: Int = mArgbEvaluator?.evaluate(1 - progress,
                                selectedColor, mIndicatorOptions.unselectedColor) as Int
                            mPaint.color = colorHold
                            val localEndX = size
                            mRect.set(0f, 0f, b0.a(selectedSize, size, progress, localEndX), heightPixel)
                            drawRoundRect(canvas, heightPixel, heightPixel)
                        }
                    } else if (progress > 0) {
                        val colorHold: Int = mArgbEvaluator?.evaluate(1 - progress,
                            selectedColor, mIndicatorOptions.unselectedColor) as Int
                        mPaint.color = colorHold
                        val endRight = selectedSize + gap + (i * gap + i * size + size)
                        // The next item's left edge moves left as progress rises: with
                        // selectedSize 30, size 10 and gap 8 at i = 1, endRight is 66 and left
                        // goes from 56 at progress 0 to 36 at 1.
                        mRect.set(endRight - size - (selectedSize - size) * progress, 0f, endRight, heightPixel)
                        drawRoundRect(canvas, heightPixel, heightPixel)
                    }
                } else if (position + 1 != i || mIndicatorOptions.progress == 0f) {
                    mPaint.color = mIndicatorOptions.unselectedColor
                    val x = selectedSize - mItemSize + (i * gap + i * mItemSize)
                    mRect.set(x, 0f, x + mItemSize, heightPixel)
                    drawRoundRect(canvas, heightPixel, heightPixel)
                }
            }

        } else {
            // In this static layout, mItemWidth 30, mItemSize 10 and spacing 8 with the selection
            // at 1 put the lefts at 0, 18 and 56.
            var left = 0f
            for (i in 0 until count) {
                val currentSelectedPosition: Int = mIndicatorOptions.selectedPosition
                val width = if (i == currentSelectedPosition) mItemWidth else mItemSize
                mPaint.color = if (i == currentSelectedPosition) mIndicatorOptions.selectedColor else mIndicatorOptions.unselectedColor
                mRect.set(left, 0f, left + width, mIndicatorOptions.viewSize)
                drawRoundRect(canvas, mIndicatorOptions.viewSize, mIndicatorOptions.viewSize)
                left += width + mIndicatorOptions.spacing
            }
        }
    }

    fun drawRoundRect(canvas: Canvas, rx: Float, ry: Float) {
        // Only drawType 1 uses the corner radii; 0 draws the plain rectangle and any other value
        // draws nothing.
        when (drawType) {
            1 -> canvas.drawRoundRect(mRect, rx, ry, mPaint)
            else -> drawDefault(canvas, rx, ry)
        }
    }

    fun drawDefault(canvas: Canvas, rx: Float, ry: Float) {
        drawLayer(canvas)
    }

    fun drawLayer(canvas: Canvas) {
        when (drawType) {
            0 -> canvas.drawRect(mRect, mPaint)
            else -> drawEmpty(canvas)
        }
    }

    /**
     * Leaves the canvas untouched.
     */
    fun drawEmpty(canvas: Canvas) = Unit
}
