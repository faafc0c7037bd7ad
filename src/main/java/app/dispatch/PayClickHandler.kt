/*
 * Routes a click to one action chosen by the kind fixed at construction, casting target to the
 * type that kind expects. A mismatched target therefore fails with ClassCastException only on
 * click. Kind 0 takes down an AnchoredTooltip exactly as DispatchRunnable's kind 0 does. Kinds 9
 * to 12 go to a title view, a new prompt, an invitation dialog or an activity's back press, and
 * every other kind cancels a Dialog.
 */
package app.dispatch

import android.view.View
import app.misc.DeferredAction
import com.lib.common.widget.CommonTitleView
import com.lib.connect.MSDialogAActivity
import com.lib.connect.dialog.PromptDialog
import com.lib.mine.dialog.InvitationDialog
import android.app.Activity
import android.app.Dialog

/**
 * This click counterpart of the dispatch runnable picks its branch by kind. Any kind above 12
 * cancels a Dialog. Kinds 1 to 8 are library internals (PayClickHandler.unbuilt.kt).
 */
class PayClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                val it = target as AnchoredTooltip
                it.anchorRef.get()?.viewTreeObserver?.removeOnScrollChangedListener(it.scrollListener)
                it.popupWindow?.dismiss()
                return
            }
            9 -> run {
                val it = target as CommonTitleView
                CommonTitleView.handleClick(it, view)
                return
            }
            10 -> run {
                val activity = target as MSDialogAActivity
                val dialog = PromptDialog(activity)
                // A fresh prompt is built on each click, with DeferredAction kind 6 over the same
                // activity as its listener.
                val it = DeferredAction(activity, 6)
                dialog.listener = it
                dialog.show()
                return
            }
            11 -> run {
                val it = target as InvitationDialog
                it.dismissAllowingStateLoss()
                return
            }
            12 -> run {
                val it = target as Activity
                it.onBackPressed()
                return
            }
            else -> run {
                // Every unlisted kind reaches this cast, 1 to 8 and negative kinds included.
                val it = target as Dialog
                it.cancel()
                return
            }
        }
    }
}
