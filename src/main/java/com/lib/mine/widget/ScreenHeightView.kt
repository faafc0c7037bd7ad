/*
 * A blank view that always measures 1 px wide and as tall as the display height plus the status
 * bar height, ignoring the parent's measure specs; both heights are read once, lazily, on the
 * first measure.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import util.DimenUtils

class ScreenHeightView : View {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    private val statusBarHeight by lazy { DimenUtils.getStatusBarHeight(this.context) }
    private val screenHeight by lazy { this.context.resources.displayMetrics.heightPixels }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(1, statusBarHeight + screenHeight)
    }

}
