/*
 * Zero-argument factory for values of the waiting-answer activity, chosen by varId. 0 inflates the
 * player view binding, 1 builds a report dialog through the routed IMeProvider, and 2 creates a
 * music player controller tied to the activity lifecycle. Any other varId runs the ring-timeout
 * path: it sends timeout analytics and declines the call, and its value is whatever
 * declineAnswer(true) returns.
 */
package com.lib.live.activity

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.controller.CommonMusicPlayerController
import com.lib.common.entity.ReportData
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.live.ext.receiverId
import com.lib.live.ext.sessionId
import com.lib.live.ext.isAnswerCall
import com.lib.live.ext.isRobot
import app.binding2.PlayerViewBinding

class WaitAnswerLazyInit(
    private val activity: WaitAnswerActivity,
    private val varId: Int
) : () -> Any {
    override fun invoke(): Any = when (varId) {
        0 -> PlayerViewBinding.inflate(activity.inflaterFromContext())
        // The report data uses callType 0 and isProxyIm false. headerUrl becomes empty when
        // userInfo or its headImage is null.
        1 -> ARouter.getInstance().navigation(IMeProvider::class.java)
            .createReportDialog(
                activity,
                activity.lifecycleScope,
                activity.fromSource,
                ReportData(
                    actionUid = activity.receiverId.toString(),
                    fromSource = activity.fromSource,
                    robotType = activity.callUser.botType,
                    isRobot = activity.callUser.isRobot,
                    callType = 0,
                    isProxyIm = false,
                    isProxyCall = activity.isProxyCall,
                    headerUrl = activity.userInfo?.headImage.orEmpty(),
                )
            )
        2 -> CommonMusicPlayerController(activity.lifecycle)

        else -> {
            // Sends the same fields as the click listener's answer and decline events, with a
            // timeout action name, for answer-type calls only.
            if (activity.isAnswerCall) {
                val isRobot = activity.isRobot
                val sessionId = activity.receiverId
                val hasVideo = activity.callUser.hasVideo
                val botType = activity.callUser.botType
                val callId = activity.sessionId
                val isProxyCall = activity.isProxyCall
                val action = if (isRobot) "call_bot_callreceive_timeout" else "call_achor_callreceive_timeout"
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

            val diagnoseLog = activity.commonParams.toMap()
            val reportMap = hashMapOf<String, Any>("action" to "call_receive_timeout")
            // The duration is a fixed 60,000 ms, not a measured one. Diagnose keys merged after it
            // with the same name replace it.
            reportMap["duration"] = 1000 * 60L
            reportMap.putAll(diagnoseLog)
            AnalyticsTracker.track(reportMap)

            // Passes true, while the decline button passes false.
            activity.declineAnswer(true)
        }
    }
}
