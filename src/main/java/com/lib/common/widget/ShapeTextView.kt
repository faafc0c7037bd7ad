/*
 * TextView twin of ShapeLinearLayout: a GradientDrawable with radius, fill and a stroke that can
 * be dashed is built from XML attributes during construction and set as the background, and the
 * public setters then modify it in place. It also reads a text color attribute. Unlike the layout,
 * the stroke width defaults to 1 dp, though with the default stroke color of 0 that border is
 * transparent until a color is given.
 */
package com.lib.common.widget

import com.lib.common.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatTextView
import util.DimenUtils

class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) :
    AppCompatTextView(
        context,
        attrs,
        defStyle
    ) {

    private var mStrokeDashWidth = 0f
    private var mStrokeDashGap = 0f
    private var mRadius = 0f
    private var mStrokeWidth = 0
    private var mStrokeColor = 0
    private var mBackgroundColor:Int=0
    private var mTextColor: Int = 0
    private var mBackground: GradientDrawable? = null

    init {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        mBackground = GradientDrawable()
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView)
        // Defaults to currentTextColor, so without this attribute the color already set by the
        // regular text attributes is kept.
        mTextColor =
            array.getColor(R.styleable.ShapeTextView_shape_stv_textColor, currentTextColor)
        mRadius =
            array.getDimensionPixelSize(
                R.styleable.ShapeTextView_shape_stv_radius,
                0
            ).toFloat()
        mStrokeDashWidth = array.getDimensionPixelSize(
            R.styleable.ShapeTextView_shape_stv_strokeDashWidth,
            0
        ).toFloat()
        mStrokeDashGap = array.getDimensionPixelSize(
            R.styleable.ShapeTextView_shape_stv_strokeDashGap,
            0
        ).toFloat()
        // Defaults to 1 dp here, while ShapeLinearLayout defaults to 0.
        mStrokeWidth = array.getDimensionPixelSize(
            R.styleable.ShapeTextView_shape_stv_strokeWidth,
            DimenUtils.dp(1, context)
        )
        mStrokeColor = array.getColor(
            R.styleable.ShapeTextView_shape_stv_strokeColor,
            0
        )
        mBackgroundColor = array.getColor(
            R.styleable.ShapeTextView_shape_stv_solidColor,
            0
        )
        array.recycle()
        // Applies the resolved text color, which is the current one when the attribute is absent.
        this.setTextColor(mTextColor)
        mBackground?.setCornerRadius(mRadius)
        setStroke(mBackground, mStrokeColor, mStrokeWidth)
        mBackground?.setColor(mBackgroundColor)
        setBackground(mBackground)
    }

    fun setSolidColor(@ColorInt backgroundColor: Int) {
        mBackground?.setColor(backgroundColor)
    }

    fun setStroke(
        @ColorInt strokeColor: Int
    ) {
        // Calls setStroke without dash values, so any dashed border from the attributes becomes
        // solid at the current width.
        mBackground?.setStroke(mStrokeWidth, strokeColor)
    }


    /**
     * 设置真正的描边
     */
    private fun setStroke(
        mBackground: GradientDrawable?,
        @ColorInt strokeColor: Int,
        @Px strokeWidth: Int
    ) {
        // A dash width of 0 gives a solid stroke; both dash values come from the attributes.
        mBackground?.setStroke(
            strokeWidth,
            strokeColor,
            mStrokeDashWidth,
            mStrokeDashGap
        )
    }

}
