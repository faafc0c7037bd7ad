/*
 * Handles two activity events chosen by index: a VIP change rebuilds the UI and copies the current
 * session VIP flag into the player controller and its adapter, and any other index closes the
 * activity.
 */
package com.lib.mine.activity

import com.lib.common.entity.VIPChangeResp
import com.lib.common.utils.UserSession


// VideoPreviewActivity 的事件回调
class VideoPreviewCallback(
    private val activity: VideoPreviewActivity,
    private val index: Int
) : ((Any?) -> Any?) {

    override fun invoke(p1: Any?) {
        when (index) {
            // VIP 状态变化：刷新界面，并同步播放控制器和列表的 isVip 属性
            0 -> {
                val resp = p1 as VIPChangeResp?
                activity.updateUi()
                val playerController = activity.playerController
                val isVip = UserSession.isVip()
                playerController.isVip = isVip
                playerController.adapter.isVip = isVip
                // Rebinds every item so holders that are already bound pick up the new flag.
                playerController.adapter.notifyDataSetChanged()
            }

            else -> {
                // 关闭该activity
                activity.finish()
            }
        }
    }

}
