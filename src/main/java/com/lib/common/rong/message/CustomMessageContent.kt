/*
 * A Rong IM body holding raw CustomChatBean JSON text; obtain is a static factory for Java callers
 * and toString exposes the text.
 */
package com.lib.common.rong.message

import io.rong.imlib.model.MessageContent

/**
 * IM body of a custom chat message (follow, call record, gift); its content is a CustomChatBean JSON.
 */
class CustomMessageContent(var content: String = "") : MessageContent() {

    override fun toString(): String = "CustomMessageContent($content)"

    companion object {
        @JvmStatic
        fun obtain(content: String): CustomMessageContent = CustomMessageContent(content)
    }
}
