package com.lib.anchor.ext

import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.lib.anchor.fragment.AnchorListFragment

class AnchorLoadMoreAction(
    private val fragment: AnchorListFragment,
) : (() -> Any?) {
    /**
     * Marks the list as fully loaded and then releases the shared loading flag so another load can
     * start.
     */
    override fun invoke() {
        (fragment.adapter.value as QuickAdapterHelper).trailingLoadState = LoadState.NotLoading(true)
        com.lib.anchor.ext.AnchorListHelper.loading.set(false)
    }
}
