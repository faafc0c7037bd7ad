package com.lib.im

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import refresh.LoadMoreListener

/**
 * Forwards load-more requests and keyboard height changes to the chat activity.
 */
class ImChatLayoutListener(
    private val activity: ImChatActivity,
) : LoadMoreListener {

    fun onKeyboardHeightChanged(height: Int) {
        Log.d("BaseActivity", "clickBeforeIsBottom===>${activity.isFirstLoad}---height=$height")
        // A height of 0 means the keyboard closed, and it triggers no scroll.
        if (height != 0) {
            activity.lifecycleScope.launch(Dispatchers.Main) { changeClickBeforeIsBottomAndScroll(activity) }
        }
    }

    override fun onLoadMore(refreshLayout: SmartRefreshLayout) {
        activity.loadHistoryMessages()
    }
}
