package com.lib.im

import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.NotificationPermissionHelper

/**
 * collectUserInfoState is used by ImChatActivity to handle user info updates.
 */

internal suspend fun collectUserInfoState(
    userInfo: UserInfo?,
    uid: String
) {
    // The handler gets index 0, so each collector passes its own index in the 0 to 4 range.
    NotificationPermissionHelper.notificationState.collect(
        UserInfoHandler(0, userInfo, uid)
    )
}
