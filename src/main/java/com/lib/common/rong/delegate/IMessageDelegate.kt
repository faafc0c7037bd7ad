/*
 * Contract for handlers of received IM messages, one per body class.
 */
package com.lib.common.rong.delegate

import io.rong.imlib.model.Message

/** Handles one kind of received IM message (RongYunUtils picks the delegate by the body's class). */
interface IMessageDelegate {
    fun onReceiveMessage(message: Message)
}
