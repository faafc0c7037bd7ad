/*
 * Inflates the title layout into this view and exposes its binding; a tap on the title text runs
 * the goMatch callback that the host assigns.
 */
package com.lib.connect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.connect.R
import app.binding.ItemTitleBinding

class MatchGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    var binding: ItemTitleBinding

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_title, this, true)
        binding = ItemTitleBinding.bind(inflate)
        binding.titleText.setOnClickListener { goMatch?.invoke() }
    }

    /**
     * Left null, title taps do nothing; any value the callback returns is discarded.
     */
    var goMatch: (() -> Any?)? = null

}
