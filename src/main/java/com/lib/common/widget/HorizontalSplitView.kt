/*
 * Lays out two buttons side by side from the two_button layout. Chainable setters style either the
 * left button (firstButton) or the right one (secondButton). Every setter returns this view so
 * calls can be chained. Each change is written straight to the bound child and is not stored here.
 * The left and right setters mirror each other one for one.
 */
package com.lib.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.lib.common.R
import com.lib.common.kotlin_ext.inflaterFromView
import androidx.core.content.ContextCompat
import app.ui.binding2.TwoButtonBinding
import util.DimenUtils

class HorizontalSplitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {
    private val viewBinding: TwoButtonBinding;

    /**
     * bind(this) reads the buttons from this view's children, so the layout has to be inflated
     * into it first.
     */
    init {
        val binding = inflaterFromView()
        binding.inflate(R.layout.two_button, this)
        viewBinding = TwoButtonBinding.bind(this)
        setOrientation(HORIZONTAL)
    }

    /**
     * Takes a color resource id, not a color value; ContextCompat resolves it with this view's
     * context before it is applied.
     */
    fun setLeftBackground(@ColorRes color: Int): HorizontalSplitView {
        viewBinding.firstButton.setSolidColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        return this
    }

    fun setLeftFontBlack(): HorizontalSplitView {
        viewBinding.firstButton.setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL))
        return this
    }

    /**
     * Fake bold is set on the button's paint and is not cleared by the other font setters, which
     * only replace the typeface. Switching from bold back to regular therefore keeps the synthetic
     * bolding.
     */
    fun setLeftFontBold(): HorizontalSplitView {
        viewBinding.firstButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
        viewBinding.firstButton.getPaint()?.setFakeBoldText(true)
        return this
    }

    fun setLeftFontMedium(): HorizontalSplitView {
        viewBinding.firstButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        return this
    }

    fun setLeftFontRegular(): HorizontalSplitView {
        viewBinding.firstButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
        return this
    }

    /**
     * Resolves the string resource through DimenUtils with this view, then sets it on the left
     * button.
     */
    fun setLeftText(@StringRes text: Int): HorizontalSplitView {
        viewBinding.firstButton.setText(
            DimenUtils.getString(
                this,
                text
            )
        )
        return this
    }

    fun setLeftText(value: String): HorizontalSplitView {
        viewBinding.firstButton.setText(value)
        return this
    }

    fun setLeftTextColor(@ColorRes color: Int): HorizontalSplitView {
        viewBinding.firstButton.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    /**
     * value is interpreted in sp, so the text scales with the user's font size setting.
     */
    fun setLeftTextSize(value: Float): HorizontalSplitView {
        viewBinding.firstButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        return this
    }

    fun setRightFontBlack(): HorizontalSplitView {
        viewBinding.secondButton.setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL))
        return this
    }

    /**
     * The same fake-bold rule as setLeftFontBold applies to the right button.
     */
    fun setRightFontBold(): HorizontalSplitView {
        viewBinding.secondButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
        viewBinding.secondButton.getPaint()?.setFakeBoldText(true)
        return this
    }

    fun setRightFontMedium(): HorizontalSplitView {
        viewBinding.secondButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        return this
    }

    fun setRightFontRegular(): HorizontalSplitView {
        viewBinding.secondButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
        return this
    }

    fun setRightText(@StringRes text: Int): HorizontalSplitView {
        viewBinding.secondButton.text = DimenUtils.getString(this, text)
        return this
    }

    fun setRightText(value: String): HorizontalSplitView {
        viewBinding.secondButton.setText(value)
        return this
    }

    /**
     * Like the left variant, this expects a color resource id.
     */
    fun setRightTextColor(@ColorRes color: Int): HorizontalSplitView {
        viewBinding.secondButton.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    fun setRightTextSize(value: Float): HorizontalSplitView {
        viewBinding.secondButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        return this
    }
}
