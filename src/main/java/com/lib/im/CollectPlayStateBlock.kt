package com.lib.im

internal suspend fun ImChatActivity.collectPlayStateBlock() {
    // 记录上一次的播放状态
    val state = chatViewModel.playStateFlow.value
    // Starts from the flow's current value; it is overwritten on every emission, and the first
    // emission is that same value.
    var checkStatus = state

    // 收集 播放状态变化
    chatViewModel.playStateFlow.collect { state ->
        // 状态 变化时 记录上次状态
        checkStatus = state
    }

}
