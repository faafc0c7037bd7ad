package com.lib.mine.dialog

/**
 * The push-permission prompt itself is shown by PromptDialog (its mode 2); this holder keeps the
 * prompt types it is opened with.
 */
object RequestPushPermissionDialog {
    /**
     * Each constant carries an explicit Int value, separate from its ordinal.
     */
    enum class Type(val value: Int) {
        RECHARGE(1),

        TAB_CHAT(2),

        SIGN_SUC(3)
    }
}
