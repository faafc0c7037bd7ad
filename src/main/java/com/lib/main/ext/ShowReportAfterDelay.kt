/*
 * After 1.5 s, VIP users get the me module's report dialog on the top activity, and everyone else
 * is routed to the membership dialog route with a MatchCountObserver, action 1, as the completion
 * handler.
 */
package com.lib.main.ext

import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.UserSession
import com.lib.main.MainActivity
import kotlinx.coroutines.delay
import router.RouteNavigator

suspend fun showReportAfterDelay(mainActivity: MainActivity, report: ReportData) {
    delay(1500)

    if (UserSession.isVip) {
        val navigation = ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider
        val activity = ActivityUtils.getTopActivity()
        navigation.createReportDialog(activity, mainActivity.lifecycleScope, report.fromSource, report).show()
        // Returning here keeps VIP users from also reaching the membership route.
        return
    }

    val completionHandler = MatchCountObserver(report, action = 1)
    RouteNavigator.navigate("/match/members/ship/dialog_a", report.fromSource, completionHandler)
}
