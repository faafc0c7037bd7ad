/*
 * Numbered codes for the IM body classes, with a lookup from the stored number back to the code.
 */
package com.lib.common.rong.message

/**
 * Which IM body a message was built from; stored with the message (history_model_type) so it can be
 * rebuilt from the local history.
 */
enum class HistoryModelType(val value: Int) {
    TextMessage(1),
    ImageMessage(2),
    CustomMessageContent(3),
    ConversionMessageContent(4);

    companion object {
        /**
         * An unknown stored value gives null.
         */
        fun get(value: Int): HistoryModelType? = entries.firstOrNull { it.value == value }
    }
}
