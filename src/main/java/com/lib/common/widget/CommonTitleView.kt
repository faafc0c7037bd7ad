package com.lib.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.dispatch.PayClickHandler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.lib.common.R

/**
 * The title bar of the app's pages: a back icon on the left, the title in the middle and an
 * optional action on the right. A tap on the back icon runs the back listener, a tap on the right
 * view [onRightTitleClickListener].
 */
class CommonTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftView = ImageView(context).apply {
        val size = dp(44)
        layoutParams = LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL)
        scaleType = ImageView.ScaleType.CENTER
        setImageResource(R.drawable.arrow_back)
    }

    private val titleText = TextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        setTextColor(Color.BLACK)
        maxLines = 1
    }

    private val rightView = TextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL)
        gravity = Gravity.CENTER
        setPadding(dp(12), 0, dp(12), 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        visibility = View.GONE
    }

    private var onBackClickListener: (() -> Any?)? = null

    /** Runs on a tap on the right view. */
    var onRightTitleClickListener: (() -> Any?)? = null

    init {
        minimumHeight = dp(44)
        addView(leftView)
        addView(titleText)
        addView(rightView)
        leftView.setOnClickListener(PayClickHandler(this, 9))
        rightView.setOnClickListener(PayClickHandler(this, 9))
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    fun setTitle(@StringRes title: Int) {
        titleText.setText(title)
    }

    fun setTitleColor(@ColorRes color: Int) {
        titleText.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setLeftIcon(@DrawableRes icon: Int) {
        leftView.setImageResource(icon)
    }

    /** Shows [text] on the right; null or empty hides the right view. */
    fun setRightTitle(text: CharSequence?) {
        rightView.text = text
        rightView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows [icon] as the right view's image (the right text is left as it is). */
    fun setRightIcon(@DrawableRes icon: Int) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        rightView.visibility = View.VISIBLE
    }

    fun getRightView(): View = rightView

    fun setOnBackClickListener(listener: () -> Any?) {
        onBackClickListener = listener
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        /** A tap on [clicked], a part of [titleView]: the back icon or the right view. */
        @JvmStatic
        fun handleClick(titleView: CommonTitleView, clicked: View?) {
            when (clicked) {
                titleView.leftView -> titleView.onBackClickListener?.invoke()
                titleView.rightView -> titleView.onRightTitleClickListener?.invoke()
            }
        }
    }
}
