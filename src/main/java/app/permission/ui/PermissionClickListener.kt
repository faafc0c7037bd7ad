package app.permission.ui

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.datastore.preferences.protobuf.b0
import app.permissions.PermissionRequest
import com.android.billingclient.api.q_2
import com.lib.common.kotlin_ext.UiHelpers
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper

/**
 * Shared click handler for the notice dialog: action 0 is "allow all", any other value closes the
 * dialog.
 */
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
                if (b0.e(uptimeMillis, viewData) > 500 || viewData is Checkable) {
                    // Stamping the click time here is what makes the 500 ms check reject the next
                    // tap.
                    UiHelpers.setTagTimestamp(uptimeMillis, viewData)
                    AnalyticsTracker.track(AnalyticsTracker.shared, mapOf(Pair("action", "permission_allowall_click")))
                    // The dialog is dismissed before the system permission prompt is requested.
                    dialog.dismiss()
                    // When notification permission is not offered, both notification entries are
                    // dropped so only the remaining permissions are requested.
                    val ls = (if (dialog.showNotifyPermission) {
                        NotificationPermissionHelper.requiredPermissions
                    } else {
                        (NotificationPermissionHelper.requiredPermissions as Iterable<String>)
                            .filter { it != "android.permission.NOTIFICATION_SERVICE" && it != "android.permission.POST_NOTIFICATIONS" }
                    })
                    val permissionRequest = PermissionRequest(dialog.context)
                    permissionRequest.permissions(ls)
                    // The result callback is tied to this dialog.
                    permissionRequest.request(q_2(dialog, 16))
                }
            }

            else -> {
                val viewData = this.view
                val uptimeMillis = SystemClock.uptimeMillis()
                // ignore repeated clicks within 500 ms
                if (b0.e(uptimeMillis, viewData) > 500 || viewData is Checkable) {
                    UiHelpers.setTagTimestamp(uptimeMillis, viewData)
                    AnalyticsTracker.track(AnalyticsTracker.shared, mapOf(Pair("action", "permission_close_click")))
                    dialog.dismiss()
                }
            }
        }
    }
}
