/*
 * Both outcomes run the same refresh, so the result is not inspected; the permission name is only
 * stored.
 */
package permission

import com.hjq.permissions.OnPermissionCallback
import com.lib.common.utils.NotificationPermissionHelper

/**
 * Result of asking for the notification [permission]: granted or not, the helper's notification
 * state is read again so the screens that show the "turn on notifications" hint update.
 */
class NotificationPermissionCallback(val permission: String) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        NotificationPermissionHelper.refreshNotificationState()
    }

    /**
     * doNotAskAgain is ignored, so a permanent denial refreshes the state the same way.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        NotificationPermissionHelper.refreshNotificationState()
    }
}
