/*
 * Two numeric kinds of paid content, stored as their value.
 */
package com.lib.common.rong.message

/** What a paid chat message (SimplePayIM.msgType) unlocks. */
enum class PayType(val value: Int) {
    IMAGE(1),
    VIDEO(2)
}
