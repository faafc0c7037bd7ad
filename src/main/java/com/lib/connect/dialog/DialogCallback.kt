package com.lib.connect.dialog

import com.lib.common.kotlin_ext.showToast
import com.lib.connect.R
import util.DimenUtils

/**
 * Index 0 turns notifyEnabled off and closes the dialog; any other index shows a toast that notifications
 * are disabled.
 */
class DialogCallback : () -> Unit {

    private val callbackIndex: Int
    private val targetDialog: MemberSignDialog

    constructor(dialog: MemberSignDialog, index: Int) {
        callbackIndex = index
        targetDialog = dialog
    }

    override fun invoke() {
        when (callbackIndex) {
            0 -> {
                targetDialog.notifyEnabled = false
                targetDialog.dismiss()
            }
            else -> {
                showToast(
                    DimenUtils.getString(targetDialog.context, R.string.notification_disabled_message)
                )
            }
        }
    }
}
