/*
 * Closes the store dialog's loading dialog; every type takes the same branch.
 */
package com.lib.mine.dialog

class DismissCallback(val dialog: GemStoreDialog, val type: Int) : () -> Unit {
    override fun invoke() {
        return when (type) {
            0 -> dialog.loadingDialog.dismiss()
            else -> dialog.loadingDialog.dismiss()
        }
    }
}
