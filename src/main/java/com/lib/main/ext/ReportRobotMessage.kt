/*
 * After ten seconds, triggers the IM robot for the event's uid, tagged vip or unpaid, and any
 * failure is swallowed.
 */
package com.lib.main.ext

import com.lib.common.entity.SendMsgTriggerRobotEvent
import com.lib.common.utils.UserSession
import kotlinx.coroutines.delay

suspend fun reportRobotMessage(event: SendMsgTriggerRobotEvent) {
    runCatching {
        delay(10000)
        val remark = if (UserSession.isVip) "vip_message" else "unpaid_message"
        UserSession.triggerRobot("IM", event.uid, remark)
    }
}
