package com.lib.mine.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.launch

internal fun AnchorInfoFragment.navigateToVideoPreview() {
    // The fetch runs inside a fragment-scoped coroutine, so it is dropped when the fragment is
    // destroyed.
    lifecycleScope.launch {
        // The request is gated on the fragment being at least CREATED.
        this@navigateToVideoPreview.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
            // The videos go to the observer's video branch (kind 6), which redraws the strip.
            viewModel.getUserPrivateVideos(viewModel.anchorId, AnchorInfoObserver(this@navigateToVideoPreview, 6)) { }
        }
    }
}
