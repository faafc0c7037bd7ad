/*
 * Handles taps for three places on the anchor screen, with the branch chosen by the kind passed
 * in: 0 for the sign-in entry, 1 for a message dialog, and any other value for starting a match.
 * Each branch first drops repeat taps by comparing SystemClock.uptimeMillis() with the timestamp
 * kept on the wrapped view through tagTimestamp, then writes the new time back, so the throttle
 * state lives on the view and not in this listener. Checkable views skip the throttle. The sign-in
 * branch reads the fragment's view model and either opens the sign dialog or asks for fresh sign
 * data.
 */
package com.lib.anchor.fragment

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.lib.common.entity.CallCommonParams
import com.lib.common.http.api.live.matchRequest
import com.lib.common.http.api.sign.SignData
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.tab.MainTab
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import app.permission.ui.MessageDialogView
import util.DimenUtils

/**
 * The throttle is checked against the view given here, not clickedView, which onClick never reads.
 */
class AnchorClickListener(view: View, fragment: AnchorFragment, i2: Int) : View.OnClickListener {

    private  val view: View = view

    private val fragment: AnchorFragment = fragment

    private val kind: Int = i2

    override fun onClick(clickedView: View) {
        when (kind) {
            0 -> {
                val currentThreadTimeMillis = SystemClock.uptimeMillis()
                val view22 = view
                // Example: with a stored tagTimestamp of 10000, a tap at 11500 gives a gap of
                // 1500, which is not above 2000, so the tap is ignored unless the view is
                // Checkable; a tap at 12001 passes.
                if ((currentThreadTimeMillis - view22.tagTimestamp) > 2000L || view22 is Checkable) {
                    view22.tagTimestamp = currentThreadTimeMillis
                    AnalyticsTracker.track(hashMapOf<String, Any?>(Pair("action", "vipsignin_anchorlist_click")))
                    // Sign data saved today is used as it is; otherwise the view model reloads it
                    // and this tap shows no dialog.
                    if (TimeUtils.isToday(UserSession.getSignDataTimes())) {
                        // A null signInfo value means no data yet, so the tap does nothing beyond
                        // tracking.
                        val currentThreadTimeMillis = fragment.getViewModel().signInfo.value as SignData?
                        if (currentThreadTimeMillis != null) {
                            // Stored on CommonViewModel2 before the dialog opens, so the shared
                            // value matches what the dialog gets.
                            CommonViewModel2.signData = currentThreadTimeMillis
                            val toKotlinArrayToMutableList22 = fragment.context
                            // context is null when the fragment is not attached, and then the
                            // dialog is skipped.
                            if (toKotlinArrayToMutableList22 != null) {
                                // The cast throws if navigation returns null or an object that is
                                // not an IMatchProvider.
                                val toKotlinArrayToMutableList222 = ARouter.getInstance().navigation(IMatchProvider::class.java)
                                (toKotlinArrayToMutableList222 as IMatchProvider).showSignDialog(toKotlinArrayToMutableList22, currentThreadTimeMillis, "anchorlist")
                            }
                        }
                    } else {
                        fragment.getViewModel().loadSignData()
                    }
                }
            }

            1 -> {
                val currentThreadTimeMillis2 = SystemClock.uptimeMillis()
                val view222 = view
                // This branch uses a 500 ms window, shorter than the 2000 ms of the sign-in
                // branch.
                if ((currentThreadTimeMillis2 - view222.tagTimestamp) > 500L || view222 is Checkable) {
                    view222.tagTimestamp = currentThreadTimeMillis2
                    val fragment2 = fragment
                    var gainBinding = fragment2.requireContext()
                    val dialog = MessageDialogView(gainBinding)

                    // requireContext throws if the fragment is detached, so this branch needs an
                    // attached fragment.
                    var str3 = DimenUtils.getString(fragment2.requireContext(), 2131951649)
                    var str4 = DimenUtils.getString(fragment2.requireContext(), 2131951648)
                    var str5 = DimenUtils.getString(fragment2.requireContext(), 2131951799)
                    dialog.show(
                        str3,
                        str4,
                        str5,
                    )
                }
            }

            else -> {
                val currentThreadTimeMillis3 = SystemClock.uptimeMillis()
                val view2222 = view
                if ((currentThreadTimeMillis3 - view2222.tagTimestamp) > 500L || view2222 is Checkable) {
                    view2222.tagTimestamp = currentThreadTimeMillis3
                    AnalyticsTracker.track(hashMapOf<String, Any?>(Pair("action", "match_anchorlist_click")))
                    // One CallCommonParams instance feeds both the tracking map and the match
                    // start event, so both carry the same values.
                    var callCommonParams = CallCommonParams("match_call", "match")
                    var toMutableMap1 = callCommonParams.toMap()
                    var toMutableMap2 = hashMapOf<String, Any?>(Pair("action", "call_start_click"))
                    // putAll runs after action is set, so an action key in the params map would
                    // replace it.
                    toMutableMap2.putAll(toMutableMap1)
                    AnalyticsTracker.track(toMutableMap2)
                    // The tab switch is posted on every tap that passes the throttle, even when
                    // the match start below is skipped.
                    EventBus.with<Any>("event_update_selected_tab").post(MainTab.Match.ordinal, fragment.lifecycleScope)
                    // The match start event is posted only when matchRequest reports false.
                    if (!matchRequest.get()) {
                        EventBus.with<Any>("event_match_start").postGlobal(callCommonParams)
                    }
                }
            }
        }
    }
}
