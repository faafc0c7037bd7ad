package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * observeChatMessages is used by ImChatActivity to observe chat messages.
 * It collects while the activity is at least CREATED.
 */

internal suspend fun ImChatActivity.observeChatMessages() {

    // Collection is cancelled below CREATED and restarted when the activity is created again.
    repeatOnLifecycle(Lifecycle.State.CREATED) {

        collectChatMessages()
    }
}
