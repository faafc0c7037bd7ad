/*
 * Receives RTC engine callbacks for a call in ChatLiveActivity and turns them into activity state,
 * analytics events and scheduled work. Joining the channel locally and a remote user joining each
 * mark the call answered and count down readyLatch. The first remote video frame switches
 * callState to "calling", sets isActive and starts the heartbeat and report runnables on
 * uiHandler. A remote user leaving arms message 101 on activity.handler for 30 seconds later, and
 * a later remote join removes it. Every duration is measured from activity.callStartTime.
 */
package com.lib.live.activity

import androidx.core.view.isVisible
import com.lib.base.ext.ThreadUtils
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.live.ext.getAnchorUid
import com.lib.live.ext.getRobotType2
import app.common.DebugLog
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler

class CallRtcEventHandler(
    private val activity: ChatLiveActivity
) : IRtcEngineEventHandler() {

    // 1. 连接状态变化
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
    }

    // 2. 捕获 RTC 报错并上报
    override fun onError(err: Int) {
        super.onError(err)
        DebugLog.logDebug("ChatLiveActivity  错误信息 onError = $err")

        // Errors are tracked before the release check, so these events are still sent for code 123
        // and after release. For a non-robot user both id pairs use the key anchor_id, and the
        // later pair, activity.anchorId, is the value the map keeps.
        AnalyticsTracker.track(
            hashMapOf(
                "action" to "call_rtc_error",
                "call_id" to activity.callId,
                "bot_type" to activity.getRobotType2(),
                (if (activity.liveUser.isRobot) "bot_id" else "anchor_id") to activity.getAnchorUid(),
                "anchor_id" to activity.anchorId,
                "call_from" to activity.fromSource,
                "call_type" to activity.callWay,
                "error" to err.toString()
            )
        )
        AnalyticsTracker.track(
            hashMapOf(
                "action" to "call_rtc_error",
                "call_id" to activity.callId,
                "bot_type" to activity.getRobotType2(),
                (if (activity.liveUser.isRobot) "bot_id" else "anchor_id") to activity.getAnchorUid(),
                "anchor_id" to activity.anchorId,
                "call_from" to activity.fromSource,
                "call_type" to activity.callWay,
                "error" to err.toString()
            )
        )

        // 已释放或错误码为 123 时不再上报失败
        if (activity.isReleased || err == 123) return

        // Set before the failure report, and only when the activity is not released and the code is
        // not 123; released activities and code 123 skip both the flag and the failure report.
        activity.isLogged = true
        // 失败上报逻辑
        CallDurationReporter.reportAbnormal(
            activity.commonParams.toMap(),
            System.currentTimeMillis() - activity.callStartTime,
            err.toString(),
            activity.callRole
        )
    }

    // 3. 远端首帧渲染
    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)

        // The call id goes to callViewModel, and callState becomes "calling" only once remote
        // video renders, not when the channel is joined.
        activity.callViewModel.setCallId(activity.callId)
        activity.callState = "calling"

        // duration runs from callStartTime to the first remote frame; for example, a start at 10
        // 000 ms and a frame at 12 500 ms gives 2 500.
        val duration= System.currentTimeMillis() - activity.callStartTime

        AnalyticsTracker.track(
            hashMapOf<String, Any?>("action" to "call_first_frame_suc_new").apply {
                put("duration", duration)
                put("call_role", activity.callRole)
                // commonParams is added last, so any key in it named duration or call_role
                // replaces the value put above.
                putAll(activity.commonParams.toMap())
            }
        )
        // 首帧成功追踪
        AnalyticsTracker.track(
            hashMapOf(
                "action" to "call_first_frame_suc",
                (if (activity.liveUser.isRobot) "bot_id" else "anchor_id") to activity.getAnchorUid(),
                "anchor_id" to activity.anchorId,
                "call_id" to activity.callId,
                "call_type" to activity.callWay,
                "call_from" to activity.fromSource
            )
        )

        // Action 0 (onCallback: the call shows as running and the first frame is reported) runs on
        // the main thread, possibly before isActive is set here on the callback thread.
        ThreadUtils.runOnMainThread { ChatLiveAction(activity,0).invoke() }
        activity.isActive = true


        // botId always carries getAnchorUid whether or not the user is a robot, and isBot tells
        // the two apart.
        AnalyticsTracker.trackCallStart(
            callId = activity.callId.toString(),
            botId = activity.getAnchorUid(),
            anchorId = activity.anchorId,
            isBot = activity.liveUser.isRobot,
            botType = activity.getRobotType2(),
            callFrom = activity.fromSource,
            callType = activity.callWay
        )

        activity.uiHandler?.run {
            // Removing before posting leaves only one pending copy if this callback fires again.
            // The first heartbeat runs after 3 seconds, while reportRunnable below is posted to
            // run right away. When uiHandler is null, neither runnable is scheduled.
            removeCallbacks(activity.heartBeatRunnable)
            postDelayed(activity.heartBeatRunnable, 3000)
        }


        activity.uiHandler?.run {
            removeCallbacks(activity.reportRunnable)
            post(activity.reportRunnable)
        }
    }

    // 4. 本地成功加入房间
    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        activity.isCallAnswered = true
        DebugLog.logDebug("ChatLiveActivity 本地用户成功加入频道 uid = $uid")

        val duration = System.currentTimeMillis() - activity.callStartTime
        AnalyticsTracker.track(
            hashMapOf<String, Any?>("action" to "call_connect_success").apply {
                put("duration", duration)
                put("call_role", activity.callRole)
                putAll(activity.commonParams.toMap())
            }
        )

        AnalyticsTracker.track(
            hashMapOf(
                "action" to "call_join_room",
                (if (activity.liveUser.isRobot) "bot_id" else "anchor_id") to activity.getAnchorUid(),
                "anchor_id" to activity.anchorId,
                "call_id" to activity.callId,
                "call_type" to activity.callWay,
                "call_from" to activity.fromSource
            )
        )
        // This callback and onUserJoined each count readyLatch down once, so a waiter blocked on
        // it is released only after enough of these join callbacks arrive.
        activity.readyLatch.countDown()
    }

    // 9. 本地视频状态发生变化回调
    override fun onLocalVideoStateChanged(
        source: Constants.VideoSourceType?,
        state: Int,
        error: Int
    ) {
        super.onLocalVideoStateChanged(source, state, error)
    }

    // 10. 网络质量发生变化回调
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // Each callback overwrites all three fields, so they hold the values of whichever user
        // reported last.
        activity.reportStatus = uid
        activity.reportCode = txQuality
        activity.reportLevel = rxQuality
    }

    // 12. Token 即将过期时续期
    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        activity.rtcEngine?.renewToken(token)
    }

    // 13 远端用户加入
    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        activity.isCallAnswered = true
        DebugLog.logDebug("ChatLiveActivity  远端用户成功加入频道时  ==>  uid = $uid")

        // 取消 101 超时消息
        activity.handler.removeMessages(101)

        val duration = System.currentTimeMillis() - activity.callStartTime
        AnalyticsTracker.track(
            hashMapOf<String, Any?>("action" to "call_connect_other_success").apply {
                put("duration", duration)
                put("call_role", activity.callRole)
                putAll(activity.commonParams.toMap())
            }
        )

        AnalyticsTracker.track(
            hashMapOf(
                "action" to "dev_remote_join_success"
            )
        )

        // The hangup action with the remote uid is posted to the main thread, and this callback
        // goes on to count down the latch without waiting for it.
        ThreadUtils.runOnMainThread(ChatLiveHangupAction(activity,uid))
        activity.readyLatch.countDown()
    }

    // 14 远端用户离开
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)

        // 头部提示层可见时不处理
        if (activity.binding.bottomBar.root.isVisible) return

        // 30 秒后发送 101 超时消息
        activity.handler.removeMessages(101)
        // Removing before sending restarts the 30-second window on repeated leaves instead of
        // queuing several 101 messages.
        activity.handler.sendEmptyMessageDelayed(101, 30000L)
    }

}
