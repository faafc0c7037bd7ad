/*
 * A single-line, centered, end-ellipsized text view used as a pager tab title. The caller sets its
 * selected and normal colors, and it reports its text bounds through the MeasurablePagerTitleView
 * getters. The horizontal getters measure the longest line with the paint and center it on the
 * view's center in parent coordinates. The vertical getters center the font-metrics height on the
 * view's own height. Selection changes only the text color, while deselection also resets the
 * typeface to regular.
 */
package com.lib.common.widget.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.common.DebugLog
import navigator.MeasurablePagerTitleView
import com.lib.common.widget.magicindicator.buildins.UIUtil as DensityUtil

open class SimplePagerTitleView(context: Context) : AppCompatTextView(context, null), MeasurablePagerTitleView {

    /**
     * Both start at 0, which is fully transparent, until the caller sets them. onSelected and
     * onDeselected apply them directly.
     */
    var selectedColor: Int = 0
    var normalColor: Int = 0

    init {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        // Gives 16dp of padding above and below the text and none at the sides.
        val paddingY = DensityUtil.dpToPx(context, 16.0)
        val paddingX = DensityUtil.dpToPx(context, 0.0)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END

        setPadding(paddingX, paddingY, paddingX, paddingY)
        typeface =
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    var isBold: Boolean = false

    /**
     * Returns half the font height below the view's vertical middle, in the view's own coordinates
     * with no top offset. For example, a height of 100 and a font height of 40 give 70.
     */
    override fun getContentBottom(): Int {
        val fontMetrics = paint.fontMetrics
        val contentHeight = fontMetrics.bottom - fontMetrics.top
        return (contentHeight / 2 + height / 2).toInt()
    }

    /**
     * Measures the longest line in pixels and centers it on the view's center in parent
     * coordinates. For example, left 200, width 100 and a text width of 60 give 220.
     */
    override fun getContentLeft(): Int {
        val rect = Rect()
        val text = if (text.toString().contains("\n")) {
            // Trailing empty pieces are dropped, so a final newline does not add an empty line.
            val lines = text.toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // measure the widest line
            var longest = ""
            for (line in lines) {
                // Length counts characters, not pixels, and strict greater-than keeps the first of
                // several equally long lines.
                if (line.length > longest.length) {
                    longest = line
                }
            }
            longest
        } else {
            text.toString()
        }
        paint.getTextBounds(text.toString(), 0, text.toString().length, rect)
        val contentWidth = rect.width()
        return left + width / 2 - contentWidth / 2
    }

    /**
     * Mirrors getContentLeft's measurement. With left 200, width 100 and a text width of 60, it
     * returns 280.
     */
    override fun getContentRight(): Int {
        val rect = Rect()
        val text = if (text.toString().contains("\n")) {
            val lines = text.toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // measure the widest line
            var longest = ""
            for (line in lines) {
                if (line.length > longest.length) {
                    longest = line
                }
            }
            longest
        } else {
            text.toString()
        }
        paint.getTextBounds(text.toString(), 0, text.toString().length, rect)
        val contentWidth = rect.width()
        val i = (left + width / 2)
        return i + contentWidth / 2
    }

    /**
     * For example, a height of 100 and a font height of 40 give 30.
     */
    override fun getContentTop(): Int {
        val fontMetrics = paint.fontMetrics
        val contentHeight = fontMetrics.bottom - fontMetrics.top
        return (height / 2 - contentHeight / 2).toInt()
    }


    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        // 进入
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // 离开
    }

    /**
     * Applies normalColor and switches back to regular sans-serif, then invalidates the view so it
     * redraws.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        // 未被选中
        DebugLog.logDebug("onSelected====>onDeselected $isBold")
        setTextColor(normalColor)
            typeface = Typeface
                .create("sans-serif", Typeface.NORMAL)

        invalidate()
    }

    /**
     * Only the color changes here, so the typeface stays as last set by init, onDeselected or
     * setTextBold.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        // 被选中
        setTextColor(selectedColor)
    }

    /**
     * true picks the same medium typeface that init sets, and false picks regular sans-serif.
     */
    fun setTextBold(isBold: Boolean) {
            typeface = if (isBold) {
                Typeface
                    .create("sans-serif-medium", Typeface.NORMAL)
            } else {
                Typeface
                    .create("sans-serif", Typeface.NORMAL)
            }

    }

}
