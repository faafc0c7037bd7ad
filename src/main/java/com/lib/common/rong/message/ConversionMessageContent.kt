/*
 * A Rong IM message body wrapping one raw JSON string; obtain builds one from Java and toString
 * shows the wrapped text.
 */
package com.lib.common.rong.message

import io.rong.imlib.model.MessageContent

/**
 * IM body of a chat message sent through the app's server; its content is a ConversionMessageData JSON.
 */
class ConversionMessageContent(var content: String = "") : MessageContent() {

    override fun toString(): String = "ConversionMessageContent($content)"

    companion object {
        @JvmStatic
        fun obtain(content: String): ConversionMessageContent = ConversionMessageContent(content)
    }
}
