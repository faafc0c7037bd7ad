package com.lib.live.activity

import com.lib.common.component.launchIO

/**
 * 后台任务可运行对象
 * 功能：
 * 1. kind=0：执行 [ChatLiveActivity.reportRunnableBlock] 上报状态
 * 2. 其它kind：执行 [ChatLiveActivity.heartBeatBlock] 发送心跳
 *
 * 技术实现：
 * - 通过 [com.lib.common.component.launchIO] 在 [ChatLiveActivity.callViewModel] 上启动协程任务
 */
class ChatLiveTaskRunnable(
    val activity: ChatLiveActivity,
    val kind: Int
) : Runnable {

    /**
     * 根据 [kind] 启动对应的协程任务
     */
    override fun run() {
        // kind 0 launches the status report block; every other value, including negatives, falls
        // through to the heartbeat block, so no kind is ever ignored.
        when (this.kind) {
            // Both branches run on the call view model through launchIO, so the work is tied to
            // that view model's lifetime rather than to this Runnable.
            0 -> activity.callViewModel.launchIO(
                block = activity.reportRunnableBlock,
                error = null
            )

            else -> activity.callViewModel.launchIO(
                block = activity.heartBeatBlock,
                error = null
            )
        }
    }
}
