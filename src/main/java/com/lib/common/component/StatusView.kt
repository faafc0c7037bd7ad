/*
 * Overrides measuring only; drawing and layout stay those of a plain View, so it paints just its
 * background.
 */
package com.lib.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.BarUtils

/**
 * Spacer at the top of a full-screen page: as wide as its parent allows and exactly as tall as the
 * status bar, so the content below it starts under the status bar.
 */
class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored, so layout_height in XML has no effect.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            BarUtils.getStatusBarHeight()
        )
    }
}
