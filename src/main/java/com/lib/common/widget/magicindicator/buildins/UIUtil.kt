package com.lib.common.widget.magicindicator.buildins

import android.content.Context

/**
 * Size conversions of the indicator's views.
 */
object UIUtil {

    /** [dp] density-independent pixels in whole pixels, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int =
        (dp * context.resources.displayMetrics.density + 0.5).toInt()
}
