/*
 * Debounces on a timestamp stored on the given view, not on the clicked one, then closes the
 * dialog and may run its controller.
 */
package app.permission.ui

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.lib.common.kotlin_ext.tagTimestamp

/**
 * Click handler of the three buttons of [MessageDialogView]: the single button (0) and the
 * confirm button (1) run the dialog's controller, the cancel button (2) only closes the dialog.
 */
class MessageDialogClickListener(
    val view: View,
    val dialog: MessageDialogView,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        // Repeated taps within 500 ms are ignored.
        if (now - view.tagTimestamp <= 500 && view !is Checkable) return
        // Checkable views skip the check. Otherwise, after a run at 1000 ms, a tap at 1400 is
        // ignored and one at 1600 runs, because the ignored tap leaves the stamp at 1000.
        view.tagTimestamp = now
        // The dialog closes first, so the controller may open another one.
        dialog.dismiss()
        if (index != 2) {
            // With a null controller, only the dismissal happens.
            dialog.controller?.invoke()
        }
    }
}
