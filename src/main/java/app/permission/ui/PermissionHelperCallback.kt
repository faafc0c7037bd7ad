/*
 * Acts on the permission outcome using only the dialog it was built with.
 */
package app.permission.ui

import android.view.View

/**
 * Result of the record-audio permission request started from [dialog], whose window was hidden
 * meanwhile: granted closes the dialog, refused shows it again.
 */
class PermissionHelperCallback(private val dialog: RecordAudioPermissionDialog) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        if (granted) {
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.dialog?.window?.decorView?.visibility = View.VISIBLE
        }
    }
}
