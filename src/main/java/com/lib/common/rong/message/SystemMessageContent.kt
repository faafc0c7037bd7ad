/*
 * Rong IM body carrying raw system message text, which ImBaseMassageBean.toImBaseMassageBean
 * parses; obtain builds one from Java.
 */
package com.lib.common.rong.message

import io.rong.imlib.model.MessageContent

/**
 * IM body of a system message from the server; its content is an ImBaseMassageBean JSON.
 */
class SystemMessageContent(var content: String = "") : MessageContent() {

    override fun toString(): String = "SystemMessageContent($content)"

    companion object {
        @JvmStatic
        fun obtain(content: String): SystemMessageContent = SystemMessageContent(content)
    }
}
