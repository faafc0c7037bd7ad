/*
 * Maps each chat row to an integer view type. Non-messages and unknown types get 6, middle rows
 * get one code each, and most message kinds split into one code for own messages and one for the
 * peer's.
 */
package com.lib.im

import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.HistoryModelType
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.SimpleText

/**
 * View type of a chat row, the key of its delegate in ImChatActivity's adapter: own messages on
 * the right, the peer's on the left; time separators, system notes, follow notes and the recharge
 * prompt in the middle.
 */
internal fun chatViewType(item: Any?): Int {
    // Anything that is not a ConversionMessage falls back to 6, the same code as an unknown type.
    val message = item as? ConversionMessage<*> ?: return 6
    val self = message.isSelf()
    return when (IMMessageType.get(message.type)) {
        IMMessageType.TIME -> 2
        IMMessageType.SYSTEM -> 3
        IMMessageType.FOLLOW -> 13
        IMMessageType.SEND_RECHARGE -> 80
        IMMessageType.CALL_CANCEL, IMMessageType.CALL_REJECT, IMMessageType.CALL_CONNECT -> if (self) 9 else 8
        IMMessageType.TEXT -> when {
            // Own text sent through the server shows its send / read state.
            self && message.historyModelType == HistoryModelType.ConversionMessageContent.value -> 0
            self -> 11
            // Text with markup (robot and system links) is rendered as HTML.
            (message.data as? SimpleText)?.text?.let { Regex("<([^>]*)>").containsMatchIn(it) } == true -> 1
            else -> 7
        }
        IMMessageType.IMAGE -> if (self) 12 else 5
        IMMessageType.GIFT -> if (self) 15 else 14
        IMMessageType.AUDIO -> if (self) 17 else 16
        IMMessageType.PAY_IM -> 81
        else -> 6
    }
}
