/*
 * Runs one deferred step on its target when the owner invokes it: close an activity, open the
 * report route for a user id, or dismiss the pay dialog's loading dialog. The kind fixed at
 * construction picks the step, and every kind other than 6, 7 and 9 falls to the pay dialog
 * branch.
 */
package app.misc

import android.app.Activity
import android.app.Dialog
import com.lib.connect.MSDialogAActivity
import com.lib.mine.dialog.PayDialog
import router.RouteNavigator

/**
 * An action run later, when a dialog, popup, timer or request is done, chosen by [kind]; [target]
 * is what it acts on. 6: the VIP offer page confirmed leaving in its prompt, so it closes. 7: the
 * pairing screen's 60-second countdown ran out, so it closes. 9: the report option of a match
 * card's menu, [target] being the card's uid. 16: creating an order failed, so the pay dialog's
 * loading dialog closes.
 */
class DeferredAction(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // The target must have the type its kind expects; a mismatch fails at the cast with
        // ClassCastException.
        when (kind) {
            6 -> (target as MSDialogAActivity).finish()
            // The pairing screen (MatchActivity).
            7 -> (target as Activity).finish()
            9 -> {
                val uid = target as String
                // The report screen reads the reported user from "data_user_id".
                RouteNavigator.navigate("/me/report", "matchsuccess") { it.withString("data_user_id", uid) }
            }
            else -> ((target as PayDialog).loadingDialog.value as Dialog).dismiss()
        }
        // Always returns Unit, never null.
        return Unit
    }
}
