/*
 * Shows the coin-change dialog from the me module provider on the first live activity, after a 200
 * ms pause.
 */
package com.lib.main.ext

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.activity.HtmlActivity
import com.lib.common.entity.UserCoinChange
import com.lib.common.modules.me.IMeProvider
import kotlinx.coroutines.delay

suspend fun notifyCoinChange(change: UserCoinChange) {
    delay(200)
    // 跳过标题含 "Pay" 的 HtmlActivity 以及已销毁或正在结束的页面
    val activity = ActivityUtils.getActivityList()
        .firstOrNull {
            if (it is HtmlActivity) {
                val title = it.intent.getStringExtra("data_common_title")
                // Web pages whose title contains "Pay", in any letter case, are rejected whatever
                // their state.
                if (title != null && title.contains("Pay", true)) return@firstOrNull false
            }
            !it.isDestroyed && !it.isFinishing
        } ?: ActivityUtils.getTopActivity()
    val provider = ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider
    // When no activity qualifies, the top activity is used instead, and the !! throws if that is
    // null too.
    provider.showTypedDialog(activity!!, change.change)
}
