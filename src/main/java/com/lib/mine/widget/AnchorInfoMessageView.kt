/*
 * Shows an icon and a label in a shape layout, switched between a match-next look and a pass look.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import app.ui.binding3.ImageTextBinding
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.widget.ShapeLinearLayout
import com.lib.mine.R
import androidx.core.content.ContextCompat
import util.DimenUtils

class AnchorInfoMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ShapeLinearLayout(context, attrs, defStyleAttr) {
    private val viewBinding: ImageTextBinding =
        ImageTextBinding.inflate(context.inflaterFromContext(), this)

    /**
     * Changes only the icon and label; fill, stroke and text color stay as the layout or an
     * earlier setPassState left them.
     */
    fun setMatchNext() {
        viewBinding.iconView.setImageResource(R.drawable.ic_next)
        val string = DimenUtils.getString(context, R.string.text_match_next)
        viewBinding.labelText.text = string
    }

    fun setPassState() {
        // A transparent fill leaves only the stroke visible as the border.
        setSolidColor(ContextCompat.getColor(context, R.color.transparent))
        setStroke(ContextCompat.getColor(context, R.color.color_pass_stroke))
        viewBinding.iconView.setImageResource(R.drawable.ic_pass)
        val string = DimenUtils.getString(context, R.string.text_pass)
        // The label's color is replaced too, and setMatchNext never sets it back.
        viewBinding.labelText.apply {
            text = string
            setTextColor(
                ContextCompat.getColor(this@AnchorInfoMessageView.context, R.color.color_FF5B8D)
            )
        }
    }
}
