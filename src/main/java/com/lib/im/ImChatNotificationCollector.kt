/*
 * Suspends collecting NotificationPermissionHelper.notificationState into a new ImChatEventHandler
 * for this activity, tagged with listPosition 4.
 */
package com.lib.im

import com.lib.common.utils.NotificationPermissionHelper

internal suspend fun ImChatActivity.collectNotificationState() {

    NotificationPermissionHelper.notificationState.collect(
        ImChatEventHandler(
            activity = this,
            listPosition = 4
        )
    )
}
