/*
 * Click handler for the permission notice dialog, where action 0 is the allow-all button and any
 * other value closes the dialog. Both paths drop a click that comes within 500 ms of the last
 * accepted click on the same view, log an analytics event and dismiss the dialog. The allow-all
 * path then requests the permissions and reports the result through the dialog's callback.
 */
package app.permission.ui

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper

class PermissionClickListener(
    val view: View,
    val dialog: PermissionNoticeView,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                val viewData = this.view
                val uptimeMillis = SystemClock.uptimeMillis()
                // ignore repeated clicks within 500 ms
                if ((uptimeMillis - viewData.tagTimestamp) > 500 || viewData is Checkable) {
                    viewData.tagTimestamp = uptimeMillis
                    AnalyticsTracker.track(mapOf(Pair("action", "permission_allowall_click")))
                    dialog.dismiss()
                    // The notification entries are removed from the request unless the dialog was
                    // built to show the notification row.
                    val ls = (if (dialog.showNotifyPermission) {
                        NotificationPermissionHelper.requiredPermissions
                    } else {
                        (NotificationPermissionHelper.requiredPermissions as Iterable<String>)
                            .filter { it != "android.permission.NOTIFICATION_SERVICE" && it != "android.permission.POST_NOTIFICATIONS" }
                    })
                    val permissionRequest = XXPermissions.with(dialog.context)
                    permissionRequest.permission(*ls.toTypedArray())
                    permissionRequest.request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            // A partial grant passes false here, the same value a denial passes.
                            dialog.callback?.invoke(allGranted)
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            dialog.callback?.invoke(false)
                        }
                    })
                }
            }

            else -> {
                val viewData = this.view
                val uptimeMillis = SystemClock.uptimeMillis()
                // ignore repeated clicks within 500 ms
                if ((uptimeMillis - viewData.tagTimestamp) > 500 || viewData is Checkable) {
                    viewData.tagTimestamp = uptimeMillis
                    AnalyticsTracker.track(mapOf(Pair("action", "permission_close_click")))
                    dialog.dismiss()
                }
            }
        }
    }
}
