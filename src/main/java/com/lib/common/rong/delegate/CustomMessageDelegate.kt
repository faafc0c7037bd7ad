/*
 * Forwards a received custom IM message, unchanged, to a global event bus channel for whichever
 * screen listens.
 */
package com.lib.common.rong.delegate

import com.lib.common.utils.Bus.EventBus
import io.rong.imlib.model.Message

/**
 * A received custom message (follow, call record, gift): handed to the open chat screen
 * ("receive_user_custom_message").
 */
class CustomMessageDelegate : IMessageDelegate {
    override fun onReceiveMessage(message: Message) {
        EventBus.with<Message>("receive_user_custom_message").postGlobal(message)
    }
}
