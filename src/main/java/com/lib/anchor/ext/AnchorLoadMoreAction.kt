package com.lib.anchor.ext

import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.lib.anchor.fragment.AnchorListFragment

class AnchorLoadMoreAction(
    private val fragment: AnchorListFragment,
) : (() -> Any?) {
    /**
     * Marks the next page as failed (the list offers a retry of the same page) and then releases
     * the shared loading flag so another load can start.
     */
    override fun invoke() {
        AnchorListHelper.page -= 1
        (fragment.adapter.value as QuickAdapterHelper).trailingLoadState = LoadState.Error(Exception("next page failed"))
        com.lib.anchor.ext.AnchorListHelper.loading.set(false)
    }
}
