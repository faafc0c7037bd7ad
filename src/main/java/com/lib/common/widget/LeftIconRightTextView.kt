/*
 * Shows an icon followed by a text label, inflated from image_text_item and centered in a
 * horizontal row. Chainable setters change the icon, its size, and the label's text, color, size,
 * font and left padding. Each setter returns this view and writes straight into the bound child
 * views.
 */
package com.lib.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import com.lib.common.R
import com.lib.common.kotlin_ext.inflaterFromView
import androidx.core.content.ContextCompat
import app.ui.binding2.ImageTextItemBinding
import util.DimenUtils

class LeftIconRightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {
    private val viewBinding: ImageTextItemBinding

    init {
        val binding = inflaterFromView()
        binding.inflate(R.layout.image_text_item, this)
        viewBinding = ImageTextItemBinding.bind(this)
        setOrientation(HORIZONTAL)
        gravity = Gravity.CENTER
    }

    fun setFontBlack(): LeftIconRightTextView {
        viewBinding.titleView.typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
        return this
    }

    /**
     * Sets fake bold on the label's paint. The other font setters replace only the typeface and
     * leave that flag set.
     */
    fun setFontBold(): LeftIconRightTextView {
        viewBinding.titleView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        viewBinding.titleView.getPaint()?.setFakeBoldText(true)
        return this
    }

    fun setFontMedium(): LeftIconRightTextView {
        viewBinding.titleView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        return this
    }

    fun setFontRegular(): LeftIconRightTextView {
        viewBinding.titleView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        return this
    }

    fun setImage(@DrawableRes imageResId: Int): LeftIconRightTextView {
        viewBinding.imageView.setImageResource(imageResId)
        return this
    }

    /**
     * Both values go straight into the icon's layout params, so they are pixels or a constant such
     * as WRAP_CONTENT. updateLayoutParams reapplies the params so the new size takes effect.
     */
    fun setImageSize(width: Int, height: Int): LeftIconRightTextView {
        viewBinding.imageView.updateLayoutParams {
            this.width = width
            this.height = height
        }
        return this
    }

    fun setText(@StringRes value: Int): LeftIconRightTextView {
        viewBinding.titleView.text = DimenUtils.getString(this, value)
        return this
    }

    fun setText(value: String): LeftIconRightTextView {
        viewBinding.titleView.setText(value)
        return this
    }

    /**
     * @param value color res id.
     */
    fun setTextColor(@ColorRes value: Int): LeftIconRightTextView {
        viewBinding.titleView.setTextColor(ContextCompat.getColor(context, value))
        return this
    }

    /**
     * Only the left padding comes from value; top, right and bottom are copied from this row's own
     * padding, not from the label's.
     */
    fun setTextPaddingLeft(value: Int): LeftIconRightTextView {
        viewBinding.titleView.setPadding(value, paddingTop, paddingRight, paddingBottom)
        return this
    }

    /**
     * value is in sp.
     */
    fun setTextSize(value: Float): LeftIconRightTextView {
        viewBinding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        return this
    }
}
