/*
 * Checks the microphone permission again on every resume of the observed lifecycle.
 */
package app.permission.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lib.common.utils.NotificationPermissionHelper

/**
 * Closes the record-audio permission dialog when the user comes back with the permission granted,
 * for example from the app's system settings.
 */
class RecordAudioPermissionDialogObserver(
    private val dialog: RecordAudioPermissionDialog
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // A detached dialog has no context, so the check is skipped.
        val context = dialog.context ?: return
        if (NotificationPermissionHelper.hasAudioPermission(context)) {
            // Dismissing with state loss avoids an exception if the fragment manager has already
            // saved its state.
            dialog.dismissAllowingStateLoss()
        }
    }
}
