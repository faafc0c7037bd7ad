package com.lib.anchor.ext

import I8.NoArgCallback
import P2.LoadStateFlow
import S2.LoadStateEvent
import com.lib.anchor.fragment.AnchorListFragment

class AnchorLoadMoreAction(
    private val fragment: AnchorListFragment,
) : NoArgCallback {
    /**
     * Marks the list as fully loaded and then releases the shared loading flag so another load can
     * start.
     */
    override fun invoke() {
        (fragment.adapter.value as LoadStateFlow).renderPageLoading(LoadStateEvent(true))
        com.lib.anchor.ext.AnchorListHelper.getLoading().set(false)
    }
}
