/*
 * Forwards a received image IM message, unchanged, to a global event bus channel that listening
 * screens receive.
 */
package com.lib.common.rong.delegate

import com.lib.common.utils.Bus.EventBus
import io.rong.imlib.model.Message

/** A received image message: handed to the open chat screen ("receive_user_image_message"). */
class MediaMessageDelegate : IMessageDelegate {
    override fun onReceiveMessage(message: Message) {
        EventBus.with<Message>("receive_user_image_message").postGlobal(message)
    }
}
