package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 发送图片消息
 * 1.先发送一次图片, 用于 预览
 * 2.上传文件, 并把 图片地址替换为 上传后的地址
 */
internal suspend fun ImChatActivity.sendImageLifecycle(path: String) {
    // Runs again each time the lifecycle reaches CREATED, so the same path can be previewed and
    // uploaded more than once.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        sendImageMessage(path)
    }
}
