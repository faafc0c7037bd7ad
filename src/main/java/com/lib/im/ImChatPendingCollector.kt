package com.lib.im

/**
 * collectPendingEvents is used by ImChatActivity to collect pending events
 * from ChatViewModel and forward them to the shared ImChatEventHandler.
 */
internal suspend fun ImChatActivity.collectPendingEvents() {
    // Index 3 marks pending events within the shared handler.
    chatViewModel.pendingEventsFlow.collect(
        ImChatEventHandler(
            activity = this,
            listPosition = 3
        )
    )
}
