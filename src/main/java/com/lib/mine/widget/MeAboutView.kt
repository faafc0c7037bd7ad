package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.ui.binding3.DualTextBinding
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.mine.R

/**
 * Row with a title, an optional subtitle and two icons, laid out from dual_text.
 */
class MeAboutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DualTextBinding

    init {
        inflaterFromContext(context).inflate(R.layout.dual_text, this)
        binding = DualTextBinding.bind(this)
        // Centres the inflated children vertically within this horizontal row.
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setImageAboutArrow(res: Int) {
        val binder = this.binding
        binder.imageOne.setImageResource(res)
    }

    /**
     * **Purpose:** Set image about left icon
     */
    fun setLeftIcon(res: Int, isTint: Boolean = true) {
        val binder = this.binding
        binder.imageTwo.setImageResource(res)
        if (isTint) {
            binder.imageTwo.setColorFilter(
                Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * **Purpose:** Set the text and color with [TextView]
     *
     * @param title the text.
     * @param color text color with [Int].
     */
    fun setSubTitle(
        title: String, color: Int = Color.parseColor("#FF6027")
    ) {
        val binder = this.binding
        binder.textOne.setVisibleOrGone(true)
        binder.textOne.text = title
        binder.textOne.setTextColor(color)
    }

    /**
     * **Purpose:** Set the text and color with [TextView]
     *
     * @param title the text.
     * @param color text color with [Int].
     */
    fun setTitle(
        title: String, color: Int = Color.parseColor("#ffffff")
    ) {
        val binder = this.binding
        binder.textTwo.text = title
        binder.textTwo.setTextColor(color)
    }
}
