/*
 * Row that inflates text_pair into itself and shows a title and its value, both set together by
 * bind.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.binding3.TextPairBinding
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.mine.R

class MeEditInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding: TextPairBinding

    init {
        inflaterFromContext(context).inflate(R.layout.text_pair, this)
        viewBinding = TextPairBinding.bind(this)
    }

    fun bind(
        title: String,
        content: String
    ) {
        val binder = viewBinding
        binder.textTwo.text = title
        // The title goes to textTwo and the value to textOne, so a swap in the layout swaps what
        // the user reads.
        binder.textOne.text = content
    }
}
