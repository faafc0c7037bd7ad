/*
 * Shows a two-button confirmation dialog for deleting (type 0) or restoring (any other type) the
 * account, and logs a view event when the buttons are bound. One button runs the caller's onAction
 * and the other only dismisses, and which button does which depends on type. The dialog never
 * closes itself after onAction, so the callback must dismiss it when that is wanted.
 */
package com.lib.mine.dialog

import com.lib.common.kotlin_ext.setDebouncedClickListener
import android.content.Context
import android.view.View
import com.lib.common.component.BaseDialog
import com.lib.common.utils.AnalyticsTracker
import com.lib.mine.R
import app.ui.binding3.ButtonPairBinding
import com.selretor.meet.SplashActivity

class AccountActionDialog(context: Context, val type: Int) : BaseDialog(context) {
    var onAction: (() -> Unit)? = null

    /**
     * The confirm action run by DeleteAccountDialogClickListener / RestoreAccountDialogClickListener
     * (type 1) before the event is logged and the dialog closes.
     */
    @JvmField
    var onConfirm: callbacks.Action? = null

    /**
     * Opening from SplashActivity always uses type 1, which selects the restore layout.
     */
    constructor(activity: SplashActivity):this(activity,1)

    override fun layoutRes(): Int {
        return when (type) {
            0 -> R.layout.fragment_dialog_delete_account
            else -> R.layout.fragment_dialog_restore_account
        }
    }

    override fun bindViews(view: View) {
        when (type) {
            0 -> {
                val binding = ButtonPairBinding.bind(view)
                AnalyticsTracker.track(mapOf("action" to "me_deleteaccount_dialogview"))
                binding.positiveButton.setDebouncedClickListener {
                    onAction?.invoke()
                }
                binding.negativeButton.setDebouncedClickListener {
                    dismiss()
                }
            }

            else -> {
                val binding = ButtonPairBinding.bind(view)
                AnalyticsTracker.track(mapOf("action" to "me_restoreaccount_dialogview"))
                binding.positiveButton.setDebouncedClickListener {
                    dismiss()
                }
                // In the restore variant the roles are swapped: the negative button runs onAction
                // and the positive one dismisses.
                binding.negativeButton.setDebouncedClickListener {
                    onAction?.invoke()
                }
            }
        }

    }
}
