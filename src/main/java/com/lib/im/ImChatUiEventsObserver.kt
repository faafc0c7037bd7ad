package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * observeUiEvents is used by ImChatActivity to observe UI events.
 * It collects while the activity is at least CREATED.
 */

internal suspend fun ImChatActivity.observeUiEvents() {

    // Restarts collection each time the activity reaches CREATED again.
    repeatOnLifecycle(Lifecycle.State.CREATED) {

        collectUiEvents()
    }
}
