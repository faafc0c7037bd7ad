/*
 * Click handler for the waiting-answer screen's answer and decline buttons. Each click is first
 * debounced against a timestamp kept on the view, then sends analytics events built from the
 * activity's call data. An answer click on a recommended call whose bot type is not "c" or "d" and
 * that is not free stops at a low-balance dialog or a membership page. Any other answer click goes
 * on to a camera and microphone check, which either shows a permission notice or calls
 * onAnswerTimeout. A decline click ends in declineAnswer(false).
 */
package com.lib.live.activity

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.lib.common.rong.message.MessageType
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.live.ext.getReceiverId
import com.lib.live.ext.getSessionId
import com.lib.live.ext.isAnswerCall
import com.lib.live.ext.isFree
import com.lib.live.ext.isRobot
import app.permission.ui.PermissionNoticeView
import router.RouteNavigator

class WaitAnswerClickListener(
    private val view: ImageView,
    private val activity: WaitAnswerActivity,
    private val varId: Int, // 0接听，其他拒绝
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (varId) {
            0 -> {
                // Uses uptime rather than wall-clock time, so a clock change cannot shift the
                // window. A click counts only if more than 1000 ms have passed since the stored
                // one: last 4000 and now 4800 gives 800, so it is ignored. Checkable views skip
                // the check.
                val time = SystemClock.uptimeMillis()
                // 距上次点击的间隔
                if (time - view.tagTimestamp > 1000 || view is Checkable) {
                    // The timestamp is stored before any work, so taps that follow within the
                    // window are dropped even while this click is still running.
                    view.tagTimestamp = time
                    // Only answer-type calls send this event. isRobot picks the bot or anchor
                    // action name, and anchor_id takes the receiver id.
                    if (activity.isAnswerCall()) {
                        val isRobot = activity.isRobot()
                        val sessionId = activity.getReceiverId()
                        val hasVideo = activity.getCallUser().hasVideo
                        val botType = activity.getCallUser().botType
                        val callId = activity.getSessionId()
                        val isProxyCall = activity.isProxyCall
                        val action = if (isRobot) "call_bot_callreceive_answer" else "call_achor_callreceive_answer"
                        val map = hashMapOf<String, Any>(
                            "action" to action,
                            "anchor_id" to sessionId,
                            "video" to hasVideo,
                            "call_id" to callId,
                            "bot_type" to botType,
                            "is_systemcall" to isProxyCall
                        )
                        AnalyticsTracker.track(map)
                    }

                    val callDurationTime = System.currentTimeMillis() - activity.getStartTime()
                    val diagnoseLog = activity.commonParams.toMap()
                    // Skipped when call_type is "user_call". putAll runs after duration is set, so
                    // a diagnose key with the same name replaces it.
                    if (diagnoseLog["call_type"] != "user_call") {
                        val reportMap = CallDurationReporter.buildEventMap("call_receive_answer_click")
                        reportMap["duration"] = callDurationTime
                        reportMap.putAll(diagnoseLog)
                        CallDurationReporter.report(reportMap)
                    }
                    val sessionId = activity.getSessionId()

                    // hb_time is the local wall clock shifted by TimeUtils.timeOffset.
                    val trackId = System.currentTimeMillis() + TimeUtils.timeOffset
                    val receiverId = activity.getReceiverId()
                    val isRobot = activity.isRobot()
                    // 接听按钮点击
                    val callDurationTime1 = ((System.currentTimeMillis() - activity.getStartTime()) / 1000).toInt()
                    // call_sec is whole seconds, rounded down: 12,999 ms elapsed gives 12.
                    AnalyticsTracker.track(
                        hashMapOf<String, Any>(
                            "action" to "answer_button_click",
                            "call_id" to sessionId,
                            "anchor_id" to receiverId,
                            "hb_time" to trackId,
                            "call_sec" to callDurationTime1,
                            "isRobot" to isRobot,
                            "click_id" to activity.clickId
                        )
                    )

                    // 主播推荐类型弹出才弹出
                    if (activity.getCallUser().type == MessageType.WsRecommend.type) {
                        // Bot types "c" and "d", and free calls, skip charging and fall through to
                        // the permission check below.
                        if (((activity.getCallUser().botType == "c") || (activity.getCallUser().botType == "d")) || activity.isFree()) {
                            // 试聊 不用处理
                        } else {
                            // 收费逻辑
                            val callTime = System.currentTimeMillis() - activity.getStartTime()
                            // Both branches report result -1 with the elapsed milliseconds and set
                            // purchaseRequired before showing their purchase step.
                            val isVip = UserSession.isVip()
                            if (isVip) {
                                CallDurationReporter.reportResult(-1, callTime, "low_balance", activity.commonParams.toMap())
                                activity.purchaseRequired = true
                                // The dismiss listener is attached before show. If
                                // getLowBalanceDialog returns null, nothing is shown, but the
                                // click still returns.
                                activity.getLowBalanceDialog()?.setOnDismissListener(WaitAnswerDismissListener(activity, 0))
                                activity.getLowBalanceDialog()?.show()
                            } else {
                                CallDurationReporter.reportResult(-1, callTime, "unpaid", activity.commonParams.toMap())
                                activity.purchaseRequired = true
                                // Non-VIP users are sent to the membership dialog route, with
                                // WaitAnswerClickAction(activity, 1) as the follow-up action.
                                RouteNavigator.navigate("/match/members/ship/dialog_a", activity, 0, "callreceive", WaitAnswerClickAction(activity, 1))
                            }
                            // Returning here means a charged recommended call is neither checked
                            // for permissions nor answered on this click.
                            return
                        }
                    }

                    // 判断权限检测
                    if (!NotificationPermissionHelper.hasCameraAndMicPermission(activity)) {
                        // showAfter is set before show, so DialogShowCallback(activity, 1) is in
                        // place when the notice appears.
                        val permissionNoticeView = PermissionNoticeView(activity, false)
                        permissionNoticeView.showAfter = DialogShowCallback(activity, 1)
                        permissionNoticeView.show()
                    } else {
                        // 接听
                        activity.onAnswerTimeout()
                    }
                }
            }

            else -> {
                // Decline uses a shorter 500 ms window. The check is strict, so exactly 500 ms
                // after the last click is still ignored.
                val time = SystemClock.uptimeMillis()
                // 距上次点击的间隔
                if (time - view.tagTimestamp > 500 || view is Checkable) {
                    view.tagTimestamp = time
                    // 上报拒绝点击事件
                    if (activity.isAnswerCall()) {
                        val isRobot = activity.isRobot()
                        val sessionId = activity.getReceiverId()
                        val hasVideo = activity.getCallUser().hasVideo
                        val botType = activity.getCallUser().botType
                        val callId = activity.getSessionId()
                        val isProxyCall = activity.isProxyCall
                        // Same fields as the answer event, with a decline action name.
                        val action = if (isRobot) "call_bot_callreceive_decline" else "call_achor_callreceive_decline"
                        val map = hashMapOf<String, Any>(
                            "action" to action,
                            "anchor_id" to sessionId,
                            "video" to hasVideo,
                            "call_id" to callId,
                            "bot_type" to botType,
                            "is_systemcall" to isProxyCall
                        )
                        AnalyticsTracker.track(map)
                    }

                    val sessionId = activity.getSessionId()
                    //挂断时候通话时长
                    val callDurationTime = ((System.currentTimeMillis() - activity.getStartTime()) / 1000).toInt()
                    // call_sec counts whole seconds since getStartTime, read fresh here, so it can
                    // differ slightly from the other durations.
                    hashMapOf<String, Any>(
                        "action" to "declined_button_click",
                        "call_id" to sessionId,
                        "call_sec" to callDurationTime,
                    ).also {
                        AnalyticsTracker.track(it)
                    }

                    // This reject event carries the duration in milliseconds and goes through
                    // AnalyticsTracker, not CallDurationReporter. Diagnose keys with the same name
                    // override duration.
                    val callTime = System.currentTimeMillis() - activity.getStartTime()
                    val diagnoseLog = activity.commonParams.toMap()
                    val reportMap = hashMapOf<String, Any>("action" to "call_receive_reject_click")
                    reportMap["duration"] = callTime
                    reportMap.putAll(diagnoseLog)
                    AnalyticsTracker.track(reportMap)

                    // Passes false, while the timeout path in WaitAnswerLazyInit passes true.
                    activity.declineAnswer(false)
                }
            }
        }
    }
}
