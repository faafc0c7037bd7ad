/*
 * One listener per clickable view of the dialog, each with its own kind and its own throttle time.
 */
package matchdialog

import android.os.SystemClock
import android.view.View

/**
 * Clicks of a [MatchDialog], throttled to one per 500 ms; kind 0 is the close icon and kind 2
 * the "give up" text (both run pendingHandler), kind 1 the call button (runs dialogCallback with
 * false, a tap rather than the auto-call). The dialog closes in every case.
 */
class ClickHandler(private val view: View, private val dialog: MatchDialog, private val kind: Int) :
    View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        // A tap within 500 ms of the last accepted one is dropped, so taps at 1000 and 1400 ms run
        // only once.
        if (now - lastClickTime <= 500L) return
        lastClickTime = now
        // The callbacks are read before dismiss, which clears them.
        val confirm = dialog.dialogCallback
        val cancel = dialog.pendingHandler
        dialog.dismiss()
        when (kind) {
            // Every kind other than 1 goes to the else branch and runs the pending handler.
            1 -> confirm?.invoke(false)
            else -> cancel?.invoke()
        }
    }
}
