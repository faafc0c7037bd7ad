/*
 * Runs the play-state collection while the activity is at least CREATED; destruction cancels it.
 */
package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ImChatActivity.collectPlayStateLaunch() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        // 处理播放状态变化事件
        collectPlayStateBlock()
    }
}
