/*
 * Shows a user's languages as tags that wrap into rows from left to right, with the adapter fed
 * the names from UserLanguage.getName.
 */
package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lib.common.http.api.login.UserLanguage
import com.lib.common.kotlin_ext.inflaterFromContext
import app.ui.binding3.RecyclerItemBinding
import adapters.LanguageTagAdapter

class AnchorLanguageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = RecyclerItemBinding.inflate(context.inflaterFromContext(), this)
    private val adapter = LanguageTagAdapter()
    /**
     * Row direction with wrapping lets tags of different widths flow onto new lines, packed
     * against the start edge.
     */
    private val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP).apply {
        justifyContent = JustifyContent.FLEX_START
    }

    init {
        viewBinding.apply {
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = flexboxLayoutManager
        }
    }

    /**
     * Null or empty data hides the view; null also leaves the adapter's old list in place, while
     * an empty list replaces it with nothing.
     */
    fun bind(data: List<UserLanguage>?) {
        setVisibleOrGone(!data.isNullOrEmpty())
        data?.run { adapter.submitList(map { it.getName() }) }
    }
}
