/*
 * A single click listener for the three MemberSignDialog buttons, with the action picked by mode.
 * Mode 0 tracks the close and dismisses the dialog. Mode 1 tracks the unlock and navigates to the
 * membership route with VipUnlockCallback. Any other mode tracks the click and requests
 * notification permission. Each branch ignores repeat clicks within 500 ms, measured on uptime and
 * stored through tagTimestamp on the view given at construction.
 */
package com.lib.connect.dialog

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper
import router.RouteNavigator

class SignDialogClickListener(
    view: TextView,
    private val dialog: MemberSignDialog,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The debounce time is read and written on this constructor view, not on the clicked v.
     */
    private val view: View = view


    override fun onClick(v: View) {
         when (mode) {
            0 -> {
                val time = SystemClock.uptimeMillis()
                // With a last click at 1000 ms, a click at 1400 ms (a 400 ms gap) is ignored,
                // while one at 1501 ms passes. Uptime does not move with wall-clock changes. A
                // Checkable view always passes.
                if ((time - view.tagTimestamp) > 500 || view is Checkable) {
                    view.tagTimestamp = time
                    val status = if (dialog.signData.isLock == true) {
                        "lock"
                    } else if (dialog.signData.todaySign == true) {
                        "claimed"
                    } else {
                        "normal"
                    }
                    AnalyticsTracker.trackSignDialogClose(dialog.pageFrom, status)
                    // dismiss runs the dialog's notification-prompt and cleanup logic, not just a
                    // plain close.
                    dialog.dismiss()
                }
            }

            1 -> {
                val time = SystemClock.uptimeMillis()
                if ((time - view.tagTimestamp) > 500 || view is Checkable) {
                    view.tagTimestamp = time
                    AnalyticsTracker.track(
                        mapOf(
                            "action" to "vipsignin_unlock",
                            "page_from" to dialog.pageFrom
                        )
                    )
                    // Opens the membership route with "vip_signin" as the source and
                    // VipUnlockCallback as the result callback. The sign dialog stays open.
                    RouteNavigator.navigate("/match/members/ship/dialog_a", "vip_signin", VipUnlockCallback)
                }
            }

            else -> {
                val time = SystemClock.uptimeMillis()
                if ((time - view.tagTimestamp) > 500 || view is Checkable) {
                    view.tagTimestamp = time
                    AnalyticsTracker.track(
                        mapOf(
                            "action" to "push_notification_open_vipsignin_click",
                            "page_from" to dialog.pageFrom
                        )
                    )
                    // The request is made without dismissing the dialog.
                    NotificationPermissionHelper.requestNotificationPermission()
                }
            }
        }
    }
}
