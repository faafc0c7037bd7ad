package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lib.common.http.api.login.UserInfo

/**
 * observeUserInfoState is used by ImChatActivity to observe user info updates.
 * It collects while the activity is at least CREATED.
 */

internal suspend fun ImChatActivity.observeUserInfoState(
            userInfo: UserInfo?,
            uid: String
) {
    // The body is cancelled when the activity drops below CREATED and rerun when it reaches
    // CREATED again, so collection restarts from scratch.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectUserInfoState(userInfo, uid)
    }
}
