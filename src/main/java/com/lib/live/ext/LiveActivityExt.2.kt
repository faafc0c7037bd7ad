package com.lib.live.ext

import androidx.lifecycle.lifecycleScope
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.ReportData
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.EventBusCenter
import com.lib.common.utils.PushInfo
import com.lib.common.utils.TimeUtils
import com.lib.live.activity.ChatLiveActivity
import app.common.DebugLog
import app.callbacks.DispatchFunction
import router.ARouterProvider
import routing.RouteNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

// Guards the end-of-call reporting so it only runs once.
@JvmField
val leaveReported = AtomicBoolean(false)

/**
 * Minutes are not wrapped at 60, so 3725 seconds gives "62:05".
 */
fun formatDuration(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

fun ChatLiveActivity.getAnchorUid(): Int          = liveUser.uid
fun ChatLiveActivity.getRobotType2(): String      = liveUser.robotType
fun ChatLiveActivity.getCost2(): Int              = liveUser.cost
fun ChatLiveActivity.isReceiveTypeCall(): Boolean  = liveUser.receiveType == "call"
fun ChatLiveActivity.isMatchCall(): Boolean         = liveInfo.callType == 1

fun ChatLiveActivity.sendGift(localFilePath: String) {
    ARouterProvider.getInstance()
    (ARouterProvider.navigation(IGiftProvider::class.java) as IGiftProvider)
        .attachGiftContainer(this, this, binding.viewLiveGiftContainer)
    ARouterProvider.getInstance()
    (ARouterProvider.navigation(IGiftProvider::class.java) as IGiftProvider)
        .playGift(PlayQueueTask(this, 0), localFilePath)
}

private fun ChatLiveActivity.sendLiveDurationMsg() {
    // Elapsed time uses server-adjusted clock minus callDeadline; a negative value is clamped to
    // zero below so the timer text never shows a negative duration.
    val dur = System.currentTimeMillis() + TimeUtils.serverOffset - callDeadline
    val second = dur.coerceAtLeast(0) / 1000
    liveEmIm?.sendTimerTextMessage(
        LIVE_USER_PREFIX + liveUser.uid, "",
        "Call$LIVE_TIME_OUT", formatDuration(second), "", 0, 0)
}

fun ChatLiveActivity.reportLiveEnd(why: String) {
    // getAndSet makes the first caller win; any later call returns here, so reporting, exitCall
    // and navigation happen at most once for the whole process, since the flag is top-level and
    // never reset here.
    if (leaveReported.getAndSet(true)) return
    DebugLog.logInfo("now:${System.currentTimeMillis() + TimeUtils.serverOffset} " +
            "start:$callDeadline,dur:${System.currentTimeMillis() + TimeUtils.serverOffset - callDeadline}")
    PushInfo.reportCallStart(callId, getAnchorUid(), anchorId, liveUser.isRobot, getRobotType2(), fromSource, callWay)
    val heartbeat = heartbeatTimestamps
    val isRobot   = liveUser.isRobot
    val callId2   = callId; val anchorUid = getAnchorUid(); val anchorId2 = anchorId
    // The id key depends on isRobot; when it is false this entry uses "anchor_id" and is then
    // overwritten by anchorId2 in the next entry.
    PushInfo.pushHeartbeat(hashMapOf(
        "action"         to "call_heartbeat",
        "hb_time"        to heartbeat,
        (if (isRobot) "bot_id" else "anchor_id") to anchorUid,
        "anchor_id"      to anchorId2,
        "call_id"        to callId2))
    // The second heartbeat form is only sent when video never started.
    if (!isVideoStarted) {
        val base = commonParams.toMap(); val role = callRole
        PushInfo.pushHeartbeat(hashMapOf<String, Any>("action" to "call_heartbeat_new").apply {
            put("hb_time", heartbeat); put("call_role", role); putAll(base) })
    }
    val dur = System.currentTimeMillis() + TimeUtils.serverOffset - callDeadline
    if (!isLogged) {
        // A call that neither fully connected nor started video is reported as normal; any other
        // state goes to the abnormal report.
        if (!isFullyConnected && !isVideoStarted) CallDurationReporter.reportNormal(commonParams.toMap(), dur, callRole, why)
        else CallDurationReporter.reportAbnormal(commonParams.toMap(), dur, why, callRole)
    }
    // The duration message is sent off the main thread for receive-type or video calls only.
    if (isReceiveTypeCall() || isVideoCall) GlobalScope.launch(Dispatchers.IO) { sendLiveDurationMsg() }
    DebugLog.logError("ChatLiveActivity 推送充值成功 isNeedPushSuccess=${false}")
    PushInfo.reportQuit(0, "normal quit")
    exitCall()
    RouteNavigator.navigate("/me/anchor_info", "call", DispatchFunction(this, 7))
    // Video calls post a ReportData whose source depends on robotType "f" or "g"; other calls post
    // the leave-link map.
    if (isVideoCall) {
        EventBusCenter.channel("event_end_robot_video_live").postGlobal(
            ReportData(liveUser.uid.toString(),
                when (liveUser.robotType) { "f" -> "bot_aftercall_f"; "g" -> "bot_aftercall_g"; else -> "call" },
                liveUser.robotType, liveUser.isRobot, 0, false, isProxyCall, liveUser.headImage))
    } else {
        EventBusCenter.channel("EVENT_LEAVE_LINK").postGlobal(hashMapOf(
            "anchorId" to liveUser.uid, "costPer" to getCost2(), "callType" to liveInfo.callType,
            "isRobot"  to liveUser.isRobot, "robotType" to liveUser.robotType,
            "isMatch"  to isMatchCall(),   "headerUrl" to liveUser.headImage))
    }
}

fun ChatLiveActivity.sendCombGift(liveGiftInfo: LiveGiftInfo) {
    lifecycleScope.launch { sendCombGiftTask(liveGiftInfo) }
}
