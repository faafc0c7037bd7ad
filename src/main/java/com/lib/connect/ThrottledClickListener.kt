/*
 * Handles clicks on the subscription dialog's controls, all behind the same throttle. Modes 0 to 2
 * select package 0, 1 or 2, and any other mode records an analytics event and then opens the
 * payment dialog. A click passes when b0.e on the current uptime and the view returns more than
 * 500 or the view is Checkable. Each passing click stores its time in the view's tagTimestamp.
 */
package com.lib.connect

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.kotlin_ext.TapThrottle as b0
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.connect.widget.ComboViewAStyle

class ThrottledClickListener(view: ConstraintLayout, activity: MSDialogAActivity, mode: Int)
    : View.OnClickListener {
    private val activity = activity
    private val view: View = view
    private val mode = mode
    override fun onClick(v: View) {
        val activity = activity
        val view = view
        val mode = mode
        when(mode) {
            0 -> {
                // uptimeMillis does not advance during deep sleep. The same value is compared and
                // then stored, so the stamp always matches the check that let the click through.
                val currentTime = SystemClock.uptimeMillis()
                if (b0.e(currentTime, view) > 500 || view is Checkable) {
                    view.tagTimestamp = currentTime
                    // Modes 0 to 2 require the view to be a ComboViewAStyle; otherwise this cast
                    // throws ClassCastException.
                    view as ComboViewAStyle

                    activity.setSelectedPackageIndex(0)
                }
            }
            1 -> {
                val currentTime = SystemClock.uptimeMillis()
                if (b0.e(currentTime, view) > 500 || view is Checkable) {
                    view.tagTimestamp = currentTime
                    view as ComboViewAStyle

                    activity.setSelectedPackageIndex(1)
                }
            }
            2 -> {
                val currentTime = SystemClock.uptimeMillis()
                if (b0.e(currentTime, view) > 500 || view is Checkable) {
                    view.tagTimestamp = currentTime
                    view as ComboViewAStyle

                    activity.setSelectedPackageIndex(2)
                }
            }
            else -> {
                val currentTime = SystemClock.uptimeMillis()
                if (b0.e(currentTime, view) > 500 || view is Checkable) {
                    view.tagTimestamp = currentTime
                    view as ConstraintLayout

                    val analyticsMap = mutableMapOf<String, Any>()
                    analyticsMap["action"] = "pay_vip_continue_dialogclick"
                    analyticsMap["pay_from"] = activity.fromSource
                    analyticsMap["anchor_id"] = activity.anchorId
                    analyticsMap["anchor_type"] = if (activity.isRobot) {
                        "bot"
                    } else {
                        "anchor"
                    }
                    analyticsMap["bot_type"] = activity.robotType
                    // A null selected price is reported as "0.00".
                    analyticsMap["price"] = activity.getSelectedPrice() ?: "0.00"   // 套餐价格
                    // This replaces the anchor_type set above. The four listed sources report an
                    // empty string, and any other source reports bot or anchor.
                    analyticsMap["anchor_type"] = when (activity.fromSource) {
                        "gemcenter" -> ""
                        "vipcenter" -> ""
                        "match" -> ""
                        "discover" -> ""
                        else -> if (activity.isRobot) {  "bot"
                        } else {  "anchor"
                        }
                    }
                    AnalyticsTracker.track(analyticsMap)

                    // The event is tracked even when no plans are loaded. With an empty list, the
                    // click ends here without opening the pay dialog.
                    if (activity.payDataList.isEmpty()) return

                    // Any exception from the provider lookup or from showPayDialog is swallowed,
                    // so in that case the click does nothing more.
                    runCatching {
                        (ARouter.getInstance().navigation(IMeProvider::class.java))
                            .showPayDialog(
                                activity, true, activity.payDataList,
                                activity.isMale, activity.anchorId, activity.fromSource, "normal", "member_subscribe_dialog",
                                isMatch = true,
                                isBSV = false,
                                isRobot = activity.isRobot,
                                robotType = activity.robotType,
                                activityViewModel = activity.viewModel.value,
                                proxyIm = activity.proxyIm,
                                proxyRtc = activity.proxyCall
                            )
                    }
                }
            }
        }
    }
}
