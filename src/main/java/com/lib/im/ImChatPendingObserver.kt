package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * observePendingEvents is used by ImChatActivity to observe pending events.
 * It collects while the activity is at least CREATED.
 */

internal suspend fun ImChatActivity.observePendingEvents() {

    // Cancelled below CREATED and rerun from scratch when it returns.
    repeatOnLifecycle(Lifecycle.State.CREATED) {

        collectPendingEvents()
    }
}
