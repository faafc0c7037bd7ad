/*
 * LinearLayout whose background is a GradientDrawable built from custom XML attributes: corner
 * radius, fill color and a stroke that can be dashed. setup reads the attributes once during
 * construction and installs the drawable, and the public setters then change that same drawable in
 * place. An absent attribute reads as 0, giving square corners, no stroke width and a fill color
 * of 0, which is fully transparent.
 */
package com.lib.common.widget

import com.lib.common.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px

open class ShapeLinearLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = -1
) :
    LinearLayout(
        context,
        attrs,
        defStyleAttr
    ) {

    private var mRadius = 0f
    private var mStrokeDashWidth = 0f
    private var mStrokeDashGap = 0f
    private var mStrokeColor = 0
    private var mStrokeWidth = 0
    private var mBackgroundColor:Int=0
    private var mBackground: GradientDrawable? = null

    init {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        mBackground = GradientDrawable()
        // The TypedArray is recycled after the last read and before the drawable is configured.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout)
        mRadius = array.getDimensionPixelSize(
            R.styleable.ShapeLinearLayout_shape_slayout_radius,
            0
        ).toFloat()
        // Dash width and gap feed only the private setStroke; a dash width of 0 draws a solid
        // line.
        mStrokeDashWidth = array.getDimensionPixelSize(
            R.styleable.ShapeLinearLayout_shape_slayout_strokeDashWidth,
            0
        ).toFloat()
        mStrokeDashGap = array.getDimensionPixelSize(
            R.styleable.ShapeLinearLayout_shape_slayout_strokeDashGap,
            0
        ).toFloat()
        mStrokeWidth = array.getDimensionPixelSize(
            R.styleable.ShapeLinearLayout_shape_slayout_strokeWidth,
            0
        )
        mStrokeColor = array.getColor(
            R.styleable.ShapeLinearLayout_shape_slayout_strokeColor,
            0
        )
        mBackgroundColor = array.getColor(
            R.styleable.ShapeLinearLayout_shape_slayout_backgroundColor,
            0
        )
        array.recycle()
        mBackground?.setCornerRadius(mRadius)
        // The private overload takes color before width, the reverse of
        // GradientDrawable.setStroke.
        setStroke(mBackground, mStrokeColor, mStrokeWidth)
        mBackground?.setColor(mBackgroundColor)
        setBackground(mBackground)
    }

    /**
     * Recolors the existing drawable without replacing the background.
     */
    fun setSolidColor(@ColorInt backgroundColor: Int) {
        mBackground?.setColor(backgroundColor)
    }

    /**
     * Calls setStroke without dash values, so a dashed border from the attributes becomes solid;
     * the width stays the attribute value, 0 if none was set.
     */
    fun setStroke(
        @ColorInt strokeColor: Int
    ) {
        mBackground?.setStroke(mStrokeWidth, strokeColor)
    }

    /**
     * The parameter shadows the field of the same name; every call in this class passes the field.
     */
    private fun setStroke(
        mBackground: GradientDrawable?,
        @ColorInt strokeColor: Int,
        @Px strokeWidth: Int
    ) {
        mBackground?.setStroke(
            strokeWidth,
            strokeColor,
            mStrokeDashWidth,
            mStrokeDashGap
        )
    }
}
