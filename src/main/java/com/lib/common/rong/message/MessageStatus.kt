/*
 * Numeric states of a chat message, from sending through read, with a lookup by stored value.
 */
package com.lib.common.rong.message

/**
 * Send / read state of a chat message (ConversionMessage.messageStatus). The sending states share
 * the values of the IM client's sent status, so a message's sent status can be stored as is.
 */
enum class MessageStatus(val value: Int) {
    SENDING(10),
    FAILED(20),
    SEND(30),
    REND(50);

    companion object {
        /**
         * An unknown or null value gives null.
         */
        fun get(value: Int?): MessageStatus? = entries.firstOrNull { it.value == value }
    }
}
