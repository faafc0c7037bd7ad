/*
 * A heartbeat task run on a java.util.Timer thread. Each run sends app_online_heartbeat only while
 * a user is logged in and the app is in the foreground, and does nothing otherwise.
 */
package com.lib.common.utils

import com.blankj.utilcode.util.AppUtils
import java.util.TimerTask

/**
 * The periodic report of the app's session (scheduled at app start and again after a login):
 * while a user is logged in and the app is in front, each run reports that the user is still
 * online.
 */
class ReportTimerTask : TimerTask() {
    override fun run() {
        if (!UserSession.isLoggedIn() || !AppUtils.isAppForeground()) return
        AnalyticsTracker.track(mapOf("action" to "app_online_heartbeat"))
    }
}
