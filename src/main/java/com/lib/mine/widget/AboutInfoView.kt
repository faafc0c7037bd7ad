/*
 * Shows one line of text in a constraint layout, inflated from the shared text layout, with
 * setData replacing the label.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.ViewTextBinding
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.mine.R

class AboutInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding: ViewTextBinding

    init {
        context.inflaterFromContext().inflate(R.layout.view_text, this)
        // Must come after the inflate call, because bind looks up the label among the children
        // that call just added to this view.
        viewBinding = ViewTextBinding.bind(this)
    }

    fun setData(title: String) {
        viewBinding.labelText.text = title
    }
}
