/*
 * Shows the user's received gifts in a four-column grid, capped at 40, and hides itself entirely
 * when there are none. The caller assigns viewModel and then calls bind; the gifts come from the
 * view model's videoList.
 */
package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import adapters.GiftAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.binding3.SimpleListBinding
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.lib.common.http.api.user.AnchorGiftBean
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.mine.viewmodel.AnchorInfoViewModel
import app.common.GridSpacingDecoration
import util.DimenUtils

class AnchorGiftReceivedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {
    private val viewBinding: SimpleListBinding =
        SimpleListBinding.inflate(context.inflaterFromContext(), this)
    private val adapter: GiftAdapter = GiftAdapter()
    lateinit var viewModel: AnchorInfoViewModel

    init {
        viewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = QuickGridLayoutManager(context, 4)
            adapter = this@AnchorGiftReceivedView.adapter
            // Spacing of 20 dp for a grid of 4 columns, the same span count as the layout manager.
            addItemDecoration(GridSpacingDecoration(DimenUtils.dp(20), 4))
        }
    }

    /**
     * Caps the list at 40 items: 55 gifts show only the first 40, which is 10 full rows of 4; 40
     * or fewer pass through unchanged.
     */
    private fun getGifts(): List<AnchorGiftBean> =
        if (viewModel.videoList.size > 40) {
            viewModel.videoList.take(40)
        } else {
            viewModel.videoList
        }

    fun bind() {
        // The view is hidden with gone, so an empty section takes no space in its parent.
        if (getGifts().isNotEmpty()) {
            this.setVisibleOrGone(true)
            adapter.submitList(getGifts())
        } else {
            this.setVisibleOrGone(false)
        }
    }
}
