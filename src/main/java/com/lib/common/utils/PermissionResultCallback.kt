/*
 * Turns a permission request's outcome into a fresh notification state and a notice_open_result
 * report. A grant counts only when every requested permission was granted; any denial reports
 * false.
 */
package com.lib.common.utils

import com.hjq.permissions.OnPermissionCallback

/**
 * Result of the notification permission asked for from a prompt dialog ([kind] 1): the helper's
 * notification state is read again and the outcome is reported with the prompt's [source].
 */
class PermissionResultCallback(
    private val kind: Int,
    private val source: String,
    private val dialog: Any?
) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        onResult(allGranted)
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        onResult(false)
    }

    private fun onResult(granted: Boolean) {
        // The state is read again on both the granted and the denied path, before reporting.
        NotificationPermissionHelper.refreshNotificationState()
        AnalyticsTracker.track(
            mapOf("action" to "notice_open_result", "type" to source, "granted" to granted)
        )
    }
}
