/*
 * Runs one of two popup actions chosen by index: 0 opens the report route with a mode-0
 * PostcardArgsSetter supplying the user id, and any other index broadcasts a block event and
 * toasts.
 */
package com.lib.mine.activity

import com.lib.common.kotlin_ext.showToast as toToast
import com.lib.common.utils.Bus.EventBus

import router.RouteNavigator


class ReportAndBlockAction(
    private val activity: VideoPreviewActivity,
    private val index: Int
) : (() -> Any?) {

    override fun invoke() {
        when (index) {
            // 跳转举报页面
            0 -> {
                RouteNavigator.navigate(
                    "/me/report",
                    "private_video",
                    PostcardArgsSetter(activity, 0)
                )
            }

            // 发送拉黑事件并提示
            else -> {
                // The id is posted globally as a string, so subscribers outside this activity
                // receive it too.
                EventBus.with<Any>("event_block_user")
                    .postGlobal(activity.userId.toString())
                activity.getString(2131951768).toToast()
            }
        }
    }


}
