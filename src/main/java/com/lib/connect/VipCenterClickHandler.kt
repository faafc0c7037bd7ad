/*
 * Click listener for MShipAActivity whose mode picks the action. Modes 0 to 2 select a package by
 * calling updatePrice with that index. Any other mode acts as the subscribe button: it opens the
 * VIP center through an IMeProvider looked up with ARouter and then tracks the click. Every mode
 * first passes the same gate on b0.e and the layout, then stores the click time in the layout's
 * tagTimestamp.
 */
package com.lib.connect

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.kotlin_ext.TapThrottle as b0
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession
import com.lib.connect.widget.ComboViewAStyle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * VipCenterClickHandler.kt
 * VIP会员中心点击处理器
 */
class VipCenterClickHandler(
    private val layout: ConstraintLayout,
    private val activity: MShipAActivity,
    private val mode: Int // 0=选择套餐A, 1=选择套餐B, 2=选择套餐C, 3=订阅按钮
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 选择套餐A
                val currentTime = SystemClock.uptimeMillis()
                // A Checkable layout always passes; any other layout needs b0.e to return more
                // than 500. The time is stored before the price update, so it is kept even if a
                // later step throws.
                if (b0.e(currentTime, layout) > 500 || layout is Checkable) {
                    layout.tagTimestamp = currentTime
                    layout as ComboViewAStyle
                    activity.updatePrice(0)
                }
            }
            1 -> {
                // 选择套餐B
                val currentTime = SystemClock.uptimeMillis()
                if (b0.e(currentTime, layout) > 500 || layout is Checkable) {
                    layout.tagTimestamp = currentTime
                    layout as ComboViewAStyle
                    activity.updatePrice(1)
                }
            }
            2 -> {
                // 选择套餐C
                val currentTime = SystemClock.uptimeMillis()
                if (b0.e(currentTime, layout) > 500 || layout is Checkable) {
                    layout.tagTimestamp = currentTime
                    layout as ComboViewAStyle
                    activity.updatePrice(2)
                }
            }
            else -> {
                // 订阅按钮
                val currentTime = SystemClock.uptimeMillis()
                if (b0.e(currentTime, layout) > 500 || layout is Checkable) {
                    layout.tagTimestamp = currentTime
                    layout as ConstraintLayout
                    
                    // A selectedIndex of 0, 1 or 2 passes through unchanged; anything else, such
                    // as -1 or 3, falls back to the first package, 0.
                    val choice = when (activity.selectedIndex) {
                        0 -> 0
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                    
                    // With an empty list the VIP center is not opened, but the click is still
                    // tracked below.
                    if (activity.payDataList.isNotEmpty()) {
                        // runCatching swallows any exception from the router lookup or
                        // openVipCenter, so the click never crashes and tracking always runs.
                        runCatching {
                            // payDataList is the activity's list that VipOfferCallback mode 1
                            // clears and refills, so whatever it holds at click time is what gets
                            // passed.
                            ARouter.getInstance().navigation(IMeProvider::class.java)
                                .openVipCenter(
                                    activity,
                                    true,
                                    activity.payDataList,
                                    choice,
                                    UserSession.getCurrentUid().toString(),
                                    "vipcenter",
                                    "member_center",
                                    "member_subscribe_full_screen",
                                    autoBuy = true,
                                    check = false,
                                    isRobot = activity.isRobot,
                                    robotType = activity.robotType,
                                    acViewModel = activity.viewModel,
                                    webImProxy = activity.proxyIm,
                                    webCallProxy = activity.proxyCall
                                )
                        }
                    }
                    
                    AnalyticsTracker.track(
                        mapOf("action" to "me_vipcenter_subscribe_click")
                    )
                }
            }
        }
    }
}
