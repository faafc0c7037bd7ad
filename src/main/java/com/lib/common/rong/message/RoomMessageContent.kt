/*
 * Rong IM body carrying one raw string, here a LiveGiftInfo JSON that RoomMessageDelegate parses;
 * obtain is its static factory.
 */
package com.lib.common.rong.message

import io.rong.imlib.model.MessageContent

/**
 * IM body of a message between the two sides of a live call (e.g. a gift shown in the call).
 */
class RoomMessageContent(var content: String = "") : MessageContent() {

    override fun toString(): String = "RoomMessageContent($content)"

    companion object {
        @JvmStatic
        fun obtain(content: String): RoomMessageContent = RoomMessageContent(content)
    }
}
