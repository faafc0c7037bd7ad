/*
 * A pager title whose text color blends between normalColor and selectedColor as a swipe moves
 * forward. It replaces the base class's selection-time color and typeface changes with blending
 * only.
 */
package com.lib.common.widget.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import com.lib.common.widget.magicindicator.buildins.ColorEvaluator

/**
 * 文字颜色渐变的标题
 */

open class ColorTransitionPagerTitleView(context: Context?) :
    SimplePagerTitleView(context!!) {
    /**
     * enterPercent is the blend fraction from normalColor toward selectedColor. onLeave swaps the
     * two colors so that leaving runs the blend the other way.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) { // 进入
        setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { // 离开
        setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor))
    }

    /**
     * Left empty so the base class's fixed color and typeface changes do not override the blended
     * color.
     */
    override fun onSelected(index: Int, totalCount: Int) {}
    override fun onDeselected(index: Int, totalCount: Int) {}
}
