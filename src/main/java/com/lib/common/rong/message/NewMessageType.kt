/*
 * Value-keyed enum with a lookup by number, following the same shape as the other message enums
 * here.
 */
package com.lib.common.rong.message

/**
 * System message types that carry their payload as a plain "Data" object instead of the
 * ImBaseMassageBean form. None is known to this version of the app, so get finds nothing and
 * every system message is read as an ImBaseMassageBean.
 */
enum class NewMessageType(val value: Int) {
    /**
     * The semicolon closes an empty constant list so that the companion object can follow it.
     */
    ;

    companion object {
        fun get(value: Int): NewMessageType? = entries.firstOrNull { it.value == value }
    }
}
