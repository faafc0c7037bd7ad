/*
 * Shows a single number in an inflated text layout, centered horizontally. bind replaces the text
 * with num as a decimal string.
 */
package com.lib.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.widget.ShapeLinearLayout
import com.lib.live.R
import app.binding2.SingleTextBinding

class LiveGoldBeanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : com.lib.common.widget.ShapeLinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding =
        SingleTextBinding.bind(inflaterFromContext(context).inflate(R.layout.single_text, this))

    fun bind(num: Int) {
        viewBinding.titleText.setText(num.toString())
    }

    init {
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
