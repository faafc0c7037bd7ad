/*
 * Keeps one listener for the whole process. Each time the app comes back to the foreground, it
 * reads the notification permission state again. Going to the background does nothing.
 */
package com.lib.common.utils

import android.app.Activity
import com.blankj.utilcode.util.Utils

/**
 * The app-wide foreground/background listener MyApp registers for the whole process.
 */
object AppStatusListeners {
    @JvmField
    val listener = object : Utils.OnAppStatusChangedListener {
        /** The user may have switched notifications on or off in the system settings meanwhile. */
        override fun onForeground(activity: Activity?) {
            NotificationPermissionHelper.refreshNotificationState()
        }

        override fun onBackground(activity: Activity?) {}
    }
}
