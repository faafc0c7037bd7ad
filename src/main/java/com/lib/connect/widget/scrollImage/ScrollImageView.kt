/*
 * A FrameLayout whose only added behaviour is the static updateLayout, which callers post so that
 * the relayout runs after measuring.
 */
package com.lib.connect.widget.scrollImage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view that scrolls its images across its bounds; its layout is redone once it knows its size.
 */
class ScrollImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /**
         * Lays the view out again and redraws it (run from a posted Runnable, once the view has
         * been measured).
         */
        @JvmStatic
        fun updateLayout(view: ScrollImageView) {
            // requestLayout schedules a new measure and layout pass; invalidate schedules a
            // redraw.
            view.requestLayout()
            view.invalidate()
        }
    }
}
