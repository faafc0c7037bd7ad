/*
 * Menu row that inflates icon_text attached to itself and exposes setters for its parts. textTwo
 * holds the title, textOne the subtitle, iconOne is the arrow tinted by setColor. divider takes
 * the background and iconTwo the cover set by setBg. Titles come either as string resource ids or
 * as plain strings, and collectVipViews hands out the cover icon so the caller can decide its
 * visibility.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.IconTextBinding
import com.lib.common.kotlin_ext.inflaterFromContext
import util.DimenUtils

class MePersonalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: IconTextBinding

    init {
        // attachToRoot is true, so the inflated views are already children of this layout and no
        // addView is needed.
        viewBinding = IconTextBinding.inflate(inflaterFromContext(context), this, true)
    }

    fun setBg(
        bg: Int, cover: Int
    ) {
        val binder = this.viewBinding
        binder.divider.setBackgroundResource(bg)
        binder.iconTwo.setImageResource(cover)
    }

    fun setColor(
        titleColor: Int,
        subtitleColor: Int,
        arrowIconColor: Int
    ) {
        val binder = this.viewBinding
        binder.textTwo.setTextColor(titleColor)
        binder.textOne.setTextColor(subtitleColor)
        // setColorFilter with a bare color tints the arrow with SRC_ATOP.
        binder.iconOne.setColorFilter(arrowIconColor)
    }

    fun setTitle(title: Int, subtitle: Int) {
        val binder = this.viewBinding
        // Both ids are resolved with this view's context, so each must be a valid string resource
        // id.
        binder.textTwo.text = DimenUtils.getString(context, title)
        binder.textOne.text = DimenUtils.getString(context, subtitle)
    }

    fun setTitle(title: String, subtitle: String) {
        val binder = this.viewBinding
        binder.textTwo.text = title
        binder.textOne.text = subtitle
    }

    /**
     * The views of this row that only VIP users see: the cover icon set by setBg.
     */
    fun collectVipViews(): List<android.view.View> = listOf(viewBinding.iconTwo)
}
