package com.lib.im

/**
 * collectUiEvents is used by ImChatActivity to collect UI events from the ViewModel.
 * It forwards events to ImChatEventHandler.
 */
internal suspend fun ImChatActivity.collectUiEvents() {
    // Index 2 tells the shared handler these are UI events.
    chatViewModel.uiEventsFlow.collect(
        ImChatEventHandler(
            activity = this,
            listPosition = 2
        )
    )
}
