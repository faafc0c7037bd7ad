package com.lib.common.entity

/**
 * Posted after the user sent a chat message to a robot user (uid as text).
 */
data class SendMsgTriggerRobotEvent(
    val uid: String
)
