/*
 * Maps an integer kind to one piece of ChatLiveActivity behaviour, run on invoke(). As a () ->
 * Any? function object, an instance fits anywhere a no-argument lambda is expected, such as a lazy
 * initializer or a callback, and yields whatever its branch evaluates to. Kinds 1 to 4 and 6 build
 * objects tied to the activity, 8, 10 and 12 end or exit the call, 9 handles a failed balance
 * check, 5 opens a report dialog, and any other kind sets the VIP views.
 */
package com.lib.live.activity

import app.common.utils.setVisibleOrGone
import androidx.lifecycle.lifecycleScope
import app.common.KvStore
import app.binding2.LiveRoomBinding
import com.lib.common.controller.CommonMusicPlayerController
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.UserSession
import com.lib.connect.ProviderFactory
import com.lib.live.delegate.VideoPlayController
import com.lib.live.ext.getAnchorUid
import com.lib.live.ext.getCost2
import com.lib.live.ext.reportLiveEnd
import helper.ChatLiveHelper
import router.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import rtc.QuickModeState

class ChatLiveAction(
    private val activity: ChatLiveActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // with(ChatLiveActivity) adds the companion object as an implicit receiver, and
                // activity.run makes the activity the innermost one.
                with(ChatLiveActivity) {
                    activity.run {
                        onCallback()
                    }
                }
            }

            1 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        LiveRoomBinding.inflate(layoutInflater)
                    }
                }
            }

            2 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        CommonMusicPlayerController(lifecycle)
                    }
                }
            }

            3 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        ChatLiveHelper(this)
                    }
                }
            }

            4 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        VideoPlayController(binding.footerPanel).apply {
                            // The deferred action builds a kind-11 action when it runs, so the
                            // controller's pending action reports the call end as "robot_end".
                            pendingAction = { ChatLiveAction(this@run, 11).invoke() }
                        }
                    }
                }
            }

            5 -> {
                with(ChatLiveActivity) {
                    (ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider).run {
                        createReportDialog(
                            activity, activity.lifecycleScope, activity.fromSource,
                            ReportData(
                                activity.getAnchorUid().toString(),
                                activity.fromSource,
                                activity.liveUser.robotType,
                                activity.liveUser.isRobot,
                                isProxyCall = activity.isProxyCall,
                                headerUrl = activity.liveUser.headImage
                            )
                        )
                    }
                }
            }

            6 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        CallRtcEventHandler(this)
                    }
                }
            }

            7 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        // With no engine in QuickModeState, nothing is registered and the branch
                        // yields null. Otherwise rtcEventHandler.value is added as a handler and
                        // the engine is returned.
                        QuickModeState.rtcEngine?.also { it.addHandler(rtcEventHandler.value) }
                    }
                }
            }

            8 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        // Timeout path: marks the anchor online, records reason "timeout" with
                        // code 0, then ends the call with the same (true, false) arguments as kind
                        // 10's cancel branch.
                        isAnchorOnline = true
                        AnalyticsTracker.recordEndReason(0, "timeout")
                        endCall(true, false)
                    }
                }
            }

            9 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        // Nothing happens unless isVipWithCoin rejects the getCost2() cost. VIP
                        // and non-VIP users then get different prompts, each reported with its own
                        // tag.
                        if (!UserSession.isVipWithCoin(getCost2())) {
                            if (UserSession.isVip()) {
                                // 会员余额不足弹窗
                                CallDurationReporter.report(commonParams.toMap(), "low_balance")
                                // Exit is tied to the dialog's dismissal, so the three flags
                                // change and exitCall runs only once the dialog closes. If
                                // connectDialog.value is null, neither the listener nor show()
                                // happens.
                                connectDialog.value?.setOnDismissListener {
                                    isEndAction = true
                                    isNeedAnswer = false
                                    isLackBalance = true
                                    exitCall()
                                }
                                connectDialog.value?.show()
                            } else {
                                // 非会员余额不足弹窗
                                CallDurationReporter.report(commonParams.toMap(), "unpaid")
                                RouteNavigator.navigate(
                                    "/match/members/ship/dialog_a", activity, 0, fromSource
                                ) {
                                }
                            }
                            // Set on both the VIP and non-VIP paths, but only when the balance
                            // check fails.
                            isHidden = true
                        }
                    }
                }
            }

            10 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        val params = commonParams.toMap()
                        val round = callState
                        val role = getCallRole()
                        val pm = hashMapOf<String, Any?>(
                            "action" to "call_hangup_confirm_click",
                            "status" to round,
                            "call_role" to role
                        )
                        // putAll runs after the three fixed entries, so a commonParams key
                        // "action", "status" or "call_role" overwrites them.
                        pm.putAll(params)
                        AnalyticsTracker.track(pm)
                        // The second event carries no commonParams. call_sec is 0 when
                        // "key_live_duration" has never been stored.
                        AnalyticsTracker.track(
                            hashMapOf<String, Any?>(
                                "action" to "hangup_button_confirm_click",
                                "call_id" to callId,
                                "call_sec" to KvStore.getLong("key_live_duration", 0L),
                                "is_start" to isFlagged,
                                "first_frame_suc" to isActive
                            )
                        )
                        // A call that is both answered and flagged goes through the hangup report.
                        // Anything else, such as confirming before the call was answered, ends the
                        // call locally as "confirm cancel".
                        if (isAlreadyAnswered && isFlagged) {
                            // Only non-video calls also set isHangupRequested and send the
                            // ProviderFactory(14) request for callId. Both call types then reach
                            // reportLiveEnd("hangup").
                            if (!isVideoCall()) {
                                isHangupRequested = true
                                callViewModel
                                    .sendRequest(callId, ProviderFactory(14))
                            }
                            reportLiveEnd("hangup")
                        } else {
                            AnalyticsTracker.recordEndReason(0, "confirm cancel")
                            endCall(true, false)
                        }
                    }
                }
            }

            11 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        reportLiveEnd("robot_end")
                    }
                }
            }

            12 -> {
                with(ChatLiveActivity) {
                    activity.run {
                        AnalyticsTracker.recordEndReason(0, "call anchor fail")
                        exitCall()
                    }
                }
            }

            else -> {
                // Fallback for every other kind, negatives included, and the only branch without
                // with(ChatLiveActivity). The badge and coin views follow isVip(), and
                // contentPanel is always hidden.
                activity.run {
                    binding.badgeIcon.setVisibleOrGone(UserSession.isVip())
                    binding.coinView.setVisibleOrGone(UserSession.isVip())
                    binding.contentPanel.setVisibleOrGone(false)
                }
            }
        }
    }
}
