/*
 * Builds report data from call details and, after a 1.5-second pause, shows the me module's report
 * dialog on the top activity, tied to the main activity's lifecycle scope.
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

suspend fun showAfterCallReport(
    costPer: Int,
    mainActivity: MainActivity,
    isMatch: Boolean,
    anchorId: Int,
    robotType: String,
    isRobot: Boolean,
    callType: Int,
    headerUrl: String,
) {
    // 仅在用户金币余额低于 costPer 时弹出
    if (UserSession.getUser().coinBalance >= costPer) return
    // Reached only when the check above passes: costPer 60 with a balance of 59 continues, while a
    // balance of 60 returns.
    delay(1500)
    val navigation = ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider
    val activity = ActivityUtils.getTopActivity()
    // The same label serves as the dialog's source and as the source inside ReportData.
    val fromSource = if (isMatch) "aftermatch" else "aftercall"
    val report = ReportData(
        anchorId.toString(), fromSource, robotType, isRobot, callType,
        headerUrl = headerUrl
    )
    navigation.createReportDialog(activity, mainActivity.lifecycleScope, fromSource, report).show()
}
