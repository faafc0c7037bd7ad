package com.lib.im

/**
 * collectChatMessages is used by ImChatActivity to collect messages from ViewModel
 * and process them through the same ImChatEventHandler pipeline.
 */
internal suspend fun ImChatActivity.collectChatMessages() {
    // Index 0 marks events from the messages flow in the shared handler.
    chatViewModel.messages.collect(
        ImChatEventHandler(
            activity = this,
            listPosition = 0
        )
    )
}
