package com.lib.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text button drawn in the app's main colour: a rounded pill behind centred text. A background
 * set in the layout wins over the default pill.
 */
class CommonMainColorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        if (background == null) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 22f * density
                setColor(MAIN_COLOR)
            }
        }
        if (paddingLeft == 0 && paddingRight == 0) {
            val horizontal = (20 * density).toInt()
            val vertical = (8 * density).toInt()
            setPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    private companion object {
        /** The main colour (0xFF2AB0E8), the same blue the dialogs use for their confirm button. */
        const val MAIN_COLOR = 0xFF2AB0E8.toInt()
    }
}
