package com.lib.mine.dialog

/**
 * Each constant carries an explicit Int value, separate from its ordinal.
 */
enum class Type(val value: Int) {
    RECHARGE(1),

    TAB_CHAT(2),

    SIGN_SUC(3)
}
