/*
 * Paints a dot indicator. Every item is first drawn as an unselected circle, then the selected
 * highlight is painted over it according to animationType and moved by progress toward the next
 * item. Types 0 and 2 slide a circle, 3 stretches a rounded bar, and 4 and 5 blend colours between
 * the current and next dots with the ArgbEvaluator; other types draw no highlight. Each circle
 * goes through drawCircle, which shifts it 3 pixels on both axes, and viewWidth adds 6 to leave
 * room for that.
 */
package indicator.drawer

import android.graphics.Canvas
import android.graphics.RectF
import androidx.datastore.preferences.protobuf.b0
import indicator.options.IndicatorOptions

class ColorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(indicatorOptions) {

    val rect = RectF()

    override fun draw(canvas: Canvas) {
        val mIndicatorOptions = mIndicatorOptions
        val count = mIndicatorOptions.count
        val isShowIndicatorOnSingle = mIndicatorOptions.isShowIndicatorOnSingle
        val isMoreThanOne = count > 1
        // Nothing is drawn for a count of zero or less, or for a single item unless
        // isShowIndicatorOnSingle is set.
        if (!(isShowIndicatorOnSingle && count == 1) && !isMoreThanOne) {
            return
        }

        val radius: Float = mIndicatorOptions.itemSize
        val anim = mIndicatorOptions.animationType
        val unselectedColor = mIndicatorOptions.unselectedColor
        val paint = mPaint

        paint.color = unselectedColor
        for (i in 0 until count) {
            val cy = mItemWidth / 2f
            // Centres step by itemSize + spacing: with mItemWidth 10, itemSize 10 and spacing 6,
            // they sit at 5, 21 and 37 before padding.
            val cx = mItemWidth / 2f + (mIndicatorOptions.itemSize + mIndicatorOptions.spacing) * i
            drawCircle(canvas, cx, cy, radius / 2f)
        }

        val selectedColor = mIndicatorOptions.selectedColor
        val progress = mIndicatorOptions.progress
        val position: Int = mIndicatorOptions.selectedPosition
        paint.color = selectedColor

        when (anim) {
            0, 2 -> {
                val middle = mItemWidth / 2
                val rightDecimalX = (mIndicatorOptions.itemSize + mIndicatorOptions.spacing) * position + middle
                // The target wraps with modulo, so from the last position the dot slides back to
                // the first: count 3 and position 2 give (2 + 1) % 3 = 0.
                val leftDecimalX = (mIndicatorOptions.itemSize + mIndicatorOptions.spacing) * ((position + 1) % count) + middle

                val decimalX: Float = (leftDecimalX - rightDecimalX) * progress
                drawCircle(canvas, decimalX + rightDecimalX, middle, mIndicatorOptions.selectedItemSize / 2f)
            }
            3 -> {
                // rounded bar stretching from the current item towards the next one
                val itemSize = mIndicatorOptions.itemSize
                val width = mIndicatorOptions.spacing + itemSize
                val center = position * width + mItemWidth / 2
                val padding = 3f
                // The right edge leads in the first half and the left edge catches up in the
                // second. With width 16, progress 0.25 gives start 0 (clamped) and end 8, while
                // 0.75 gives start 8 and end 16 (capped).
                val start = (progress - 0.5f) * width * 2f
                val end = progress * width * 2f
                val left = (if (start < 0f) 0f else start) + center - itemSize / 2 + padding
                val right = itemSize / 2 + ((if (end > width) width else end) + center) + padding
                rect.set(left, padding, right, itemSize + padding)
                canvas.drawRoundRect(rect, itemSize, itemSize, paint)
            }
            5 -> {
                val evaluator = mArgbEvaluator
                val cy = mItemWidth / 2
                val cx = mItemWidth / 2 + (mIndicatorOptions.itemSize + mIndicatorOptions.spacing) * position

                // As progress goes from 0 to 1, the current dot fades from selectedColor to
                // unselectedColor and the next one does the opposite.
                val fillColor: Int = evaluator?.evaluate(progress,
                    selectedColor, unselectedColor) as Int
                paint.color = fillColor
                drawCircle(canvas, cx, cy, mIndicatorOptions.itemSize / 2f)
                val unselectedItemColor = evaluator?.evaluate((1 - progress),
                    selectedColor, unselectedColor) as Int
                paint.color = unselectedItemColor
                // On the last position the incoming dot is placed at the first item's centre,
                // since cy equals that x.
                val unselectedItemX: Float = if (position == count - 1) {
                    cy + (mIndicatorOptions.itemSize + mIndicatorOptions.spacing) * 0
                } else {
                    cx + mIndicatorOptions.spacing + mIndicatorOptions.itemSize
                }
                drawCircle(canvas, unselectedItemX, cy, mIndicatorOptions.selectedItemSize / 2f)

            }
            4 -> {
                val evaluator = mArgbEvaluator
                val cy = mItemWidth / 2
                val cx = mItemWidth / 2 + (mIndicatorOptions.itemSize + mIndicatorOptions.spacing) * position
                // The current dot shrinks while it fades and is skipped once progress reaches 1.
                // With selectedItemSize 12 and itemSize 8, its radius starts at 6 and is 5 at
                // progress 0.5.
                if (progress < 1) {
                    val fillColor: Int = evaluator?.evaluate(progress,
                        selectedColor, unselectedColor) as Int
                    paint.color = fillColor
                    val selectedRadius = mIndicatorOptions.selectedItemSize / 2f
                    val unselectedRadius = mIndicatorOptions.itemSize / 2f
                    val animRadius: Float = selectedRadius - (selectedRadius - unselectedRadius) * progress
                    drawCircle(canvas, cx, cy, animRadius)
                }

                // On the last position the incoming highlight wraps to the first item, centred at
                // mItemWidth / 2.
                if (position == count - 1) {
                    val colorHold: Int = evaluator?.evaluate(progress,
                        unselectedColor, selectedColor) as Int
                    paint.color = colorHold
                    val holdLeft = mItemWidth / 2
                    val holdRight = mItemWidth / 2
                    val holdRadius = mItemSize / 2
                    drawCircle(canvas, holdLeft, cy, b0.a(holdRight, holdRadius, progress, holdRadius))
                } else if (progress > 0) {
                    val colorHold: Int = evaluator?.evaluate(progress,
                        unselectedColor, selectedColor) as Int
                    paint.color = colorHold
                    val holdLeft = cx + mIndicatorOptions.spacing + mIndicatorOptions.itemSize
                    val holdRight = mIndicatorOptions.itemSize / 2f
                    val holdRadius = mIndicatorOptions.selectedItemSize / 2f
                    // The next dot's radius grows from itemSize / 2 to selectedItemSize / 2 as
                    // progress goes to 1.
                    drawCircle(canvas, holdLeft, cy, holdRight + (holdRadius - holdRight) * progress)
                }
            }
        }

    }

    override val viewWidth: Int
        get() = mItemWidth.toInt() + 6

    fun drawCircle(canvas: Canvas, x: Float, y: Float, radius: Float) {
        val padding = 3f
        canvas.drawCircle(x + padding, y + padding, radius, mPaint)
    }
}
