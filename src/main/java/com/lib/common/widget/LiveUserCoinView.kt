package com.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.R
import com.lib.common.kotlin_ext.inflater
import com.lib.common.kotlin_ext.onSingleClick
import app.ui.binding2.TextOverlayBinding

class LiveUserCoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: TextOverlayBinding
    var onGetGemClick: (() -> Unit)? = null

    init {
        viewBinding = context.inflater().inflate(R.layout.text_overlay, this).let {
            TextOverlayBinding.bind(this)
        }
    }

    /**
     * Each call replaces the click listener. The callback is read at click time, so onGetGemClick
     * can be assigned after bind.
     */
    fun bind(num: Int) {
        viewBinding.messageView.text = num.toString()
        viewBinding.root.onSingleClick {
            onGetGemClick?.invoke()
        }
    }
}
