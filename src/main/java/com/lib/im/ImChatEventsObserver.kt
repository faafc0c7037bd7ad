package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * observeNotificationEvents is used by ImChatActivity to observe notification events.
 * It collects while the activity is at least CREATED.
 */

internal suspend fun ImChatActivity.observeNotificationEvents() {

    // Suspends until the activity is destroyed, so launch it in its own coroutine.
    repeatOnLifecycle(Lifecycle.State.CREATED) {

        collectNotificationEvents()
    }
}
