package com.lib.im

import com.lib.common.utils.NotificationPermissionHelper

/**
 * collectNotificationEvents is used by ImChatActivity to collect notification events
 * using an ImChatEventHandler.
 */
internal suspend fun ImChatActivity.collectNotificationEvents() {

    // Index 1 marks notification events; the handler is shared across several flows.
    NotificationPermissionHelper.events.collect(
        ImChatEventHandler(
            activity = this,
            listPosition = 1
        )
    )
}
