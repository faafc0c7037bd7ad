package com.lib.im

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards load-more requests and keyboard height changes to the chat activity.
 */
class ImChatLayoutListener(
    private val activity: ImChatActivity,
) : OnRefreshListener, KeyboardUtils.OnSoftInputChangedListener {

    override fun onSoftInputChanged(height: Int) {
        Log.d("BaseActivity", "clickBeforeIsBottom===>${activity.isFirstLoad}---height=$height")
        // A height of 0 means the keyboard closed, and it triggers no scroll.
        if (height != 0) {
            // Waits 100 ms for the resize, then scrolls to the bottom without animation.
            activity.lifecycleScope.launch(Dispatchers.Main) { activity.resetFirstLoadAndScroll() }
        }
    }

    // Pulling the list down loads the next page of older messages.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadHistoryMessages()
    }
}
