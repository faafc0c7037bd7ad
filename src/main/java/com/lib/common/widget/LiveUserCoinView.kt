/*
 * Shows a number inside the text_overlay layout and forwards debounced taps on it to
 * onGetGemClick.
 */
package com.lib.common.widget

import com.lib.common.kotlin_ext.setDebouncedClickListener
import com.lib.common.kotlin_ext.inflaterFromContext
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.R
import app.ui.binding2.TextOverlayBinding

class LiveUserCoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: TextOverlayBinding
    var onGetGemClick: (() -> Unit)? = null

    init {
        viewBinding = context.inflaterFromContext.inflate(R.layout.text_overlay, this).let {
            TextOverlayBinding.bind(this)
        }
    }

    /**
     * The listener reads onGetGemClick at tap time, so assigning the callback after bind still
     * works. Calling bind again replaces the listener.
     */
    fun bind(num: Int) {
        viewBinding.messageView.text = num.toString()
        viewBinding.root.setDebouncedClickListener {
            onGetGemClick?.invoke()
        }
    }
}
