package com.lib.mine.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.x_2
import kotlinx.coroutines.launch

internal fun AnchorInfoFragment.navigateToVideoPreview() {
    // The fetch runs inside a fragment-scoped coroutine, so it is dropped when the fragment is
    // destroyed.
    lifecycleScope.launch {
        // The request is gated on the fragment being at least CREATED.
        x_2.k(this@navigateToVideoPreview, Lifecycle.State.CREATED) {
            viewModel.fetchUserPrivateVideos(
                userId = viewModel.anchorId,
                responseListener = { },
                onInterceptedListener = { }
            )
        }
    }
}
