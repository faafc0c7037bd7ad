package com.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows what a call with a user costs: the coins per minute.
 */
class CostTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Shows [costPerMinute] coins per minute. */
    fun bindData(costPerMinute: Int) {
        text = "$costPerMinute/min"
    }
}
