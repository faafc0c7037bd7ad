/*
 * Maps the type numbers of chat messages to named kinds and answers which kinds take part in read
 * receipts.
 */
package com.lib.common.rong.message

/**
 * Kind of a chat message, the "type" of its JSON body (ConversionMessageData, CustomChatBean) and
 * of ConversionMessage.type. TIME is the local time separator of the chat list; SEND_RECHARGE the
 * local recharge prompt row. PAY_IM_IMAGE and PAY_IM_VIDEO only mark a paid photo or video as the
 * last message of a chat list row; they have no value of the wire format (negative values).
 */
enum class IMMessageType(val value: Int) {
    TEXT(1),
    IMAGE(2),
    GIFT(3),
    SYSTEM(4),
    FOLLOW(5),
    CALL_REJECT(6),
    CALL_CANCEL(7),
    CALL_CONNECT(8),
    TIME(9),
    PAY_IM(10),
    AUDIO(11),
    SEND_RECHARGE(12),
    /**
     * Negative, so they differ from every value listed above.
     */
    PAY_IM_IMAGE(-1),
    PAY_IM_VIDEO(-2);

    companion object {
        /** The type with this value, or null for an unknown or missing value. */
        fun get(value: Int?): IMMessageType? = entries.firstOrNull { it.value == value }

        /** Content types whose read state is reported back to the sender. */
        fun isNeedReadType(value: Int): Boolean =
            when (get(value)) {
                // Example: isNeedReadType(2) is true, while TIME (9) or an unknown value such as
                // 99 gives false.
                TEXT, IMAGE, AUDIO, PAY_IM -> true
                else -> false
            }
    }
}
