/*
 * Two-state paid flag, with the numbers the message body stores.
 */
package com.lib.common.rong.message

/** Whether the receiver has paid for a paid chat message (SimplePayIM.payStatus). */
enum class MessagePayStatus(val value: Int) {
    UNPAID(0),
    PAID(1)
}
