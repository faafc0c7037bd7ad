package com.lib.common.widget.magicindicator.buildins

import androidx.core.graphics.ColorUtils

/**
 * Colour blending of the titles and the indicator line as the pager scrolls.
 */
object ColorEvaluator {

    /** The colour [fraction] of the way from [startValue] (at 0) to [endValue] (at 1). */
    @JvmStatic
    fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        ColorUtils.blendARGB(startValue, endValue, fraction.coerceIn(0f, 1f))
}
