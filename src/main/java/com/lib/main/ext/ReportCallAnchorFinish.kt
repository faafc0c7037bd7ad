/*
 * After the wait, asks UserSession to trigger the robot for the event's uid, tagged as vip or
 * unpaid, and runCatching swallows any failure, including cancellation during the delay.
 */
package com.lib.main.ext

import com.lib.common.entity.CallAnchorFinishPurchaseEvent
import com.lib.common.utils.UserSession
import kotlinx.coroutines.delay

suspend fun reportCallAnchorFinish(event: CallAnchorFinishPurchaseEvent) {
    // 10 秒后金币余额仍与事件中的一致时上报
    runCatching {
        delay(10000)
        if (UserSession.getUser().coinBalance == event.userCoin) {
            val remark = if (UserSession.isVip) "vip_call" else "unpaid_call"
            UserSession.triggerRobot(
                "callreceive",
                event.uid.toString(), remark
            )
        }
    }
}
