package com.lib.live.activity

/**
 * 通话状态动作
 * 功能：
 * - 调用 [ChatLiveActivity.showRemoteVideo]，传入 [status] 与空说明
 */
class ChatLiveHangupAction(val activity: ChatLiveActivity, val status: Int) :
    () -> Unit {

    /**
     * 执行动作
     */
    override fun invoke() {
        // An empty string is always passed as the description.
        activity.showRemoteVideo(status, "")
    }
}
