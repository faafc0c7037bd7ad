/*
 * Extension functions that drive a live call screen: buying and playing gifts, posting the
 * call-duration chat message, and reporting the end of the call. Gift playback loops through
 * sendGift and PlayQueueTask, which takes the next path from the activity's messageQueue. The
 * duration message is either written locally or sent through imRepository, where
 * SendMessageCollector does the same local work on success. reportLiveEnd is gated by the shared
 * leaveReported flag.
 */
package com.lib.live.ext

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import app.common.KvStore
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.http.getAPI
import com.lib.common.http.api.live.LiveApi
import com.lib.common.http.model.params.IMMessageContentParams
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.RoomMessageContent
import com.lib.common.rong.message.SimpleText
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.utils.buildRequestBody
import com.lib.live.activity.ChatLiveActivity
import kotlinx.coroutines.launch
import com.lib.common.entity.ReportData
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.TimeUtils
import app.common.DebugLog
import app.callbacks.DispatchFunction
import router.RouteNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 说明：礼物连击
 */
fun ChatLiveActivity.sendCombGift(liveGiftInfo: LiveGiftInfo) {
    // runCatching swallows any failure, including a failed request or a messaging error, without
    // telling the caller; each call buys exactly one gift, and a response code other than 200 ends
    // it silently.
    lifecycleScope.launch {
        runCatching {
            val body = mapOf(
                "call_id" to callId,
                "receiver" to getAnchorUid(),
                "gift_id" to liveGiftInfo.giftId,
                "gift_cnt" to 1,
                "scene" to 2
            ).buildRequestBody()
            val data = getAPI<LiveApi>().purchaseGift(body)
            if (data.code == 200) {
                // 发消息给女主播
                val text = GsonUtils.toJson(liveGiftInfo)
                RongYunUtils.sendMessage(
                    "${getAnchorUid()}", RoomMessageContent.obtain(text)
                )
                // A dynamic gift is played only if isGiftCached is set; otherwise the gift
                // provider is asked to cache it and no play event is posted here.
                when (liveGiftInfo.isDynamicGift) {
                    true -> {
                        if (liveGiftInfo.isGiftCached) {
                            // 缓存已经下载完成, 则使用缓存的动画播放
                            // 通知Activity播放动画
                            EventBus.with<Any>("event_live_play_dynamic_gift").postGlobal(liveGiftInfo)
                        } else {
                            // 动画未缓存, 交给礼物模块处理
                            ARouter.getInstance().navigation(IGiftProvider::class.java).cacheGift(liveGiftInfo)
                        }
                    }
                    false -> {
                        // 通知Activity播放礼物
                        EventBus.with<Any>("event_live_play_static_gift").postGlobal(liveGiftInfo)
                    }
                }
            }
        }
    }
}

/** 发送live通话时长消息 */
fun ChatLiveActivity.sendLiveDurationMsg() {
    lifecycleScope.launch {
        // The stored value is read as seconds; if it is missing, 0 is used and shown as 00:00.
        val imMessageContentParams = IMMessageContentParams(
            type = IMMessageType.CALL_CONNECT.value,
            data = SimpleText(formatDuration(KvStore.getLong("key_live_duration", 0L))),
            callId = callId
        )

        // live匹配, 用户发的机器人就是false, 机器人发给用户的是true
        val isRobotMessage =
            (liveUser.robotType == "f" || liveUser.robotType == "g" || liveUser.robotType == "h") &&
                liveUser.videoPath.isNotEmpty()
        // When isRobotMessage holds, the message is addressed to the current user and, in the
        // local branch, sent from the anchor; otherwise it goes from the current user to the
        // anchor.
        val params = SendIMMessageParams(
            conversationType = 255,
            toUid = if (isRobotMessage) UserSession.getCurrentUid() else getAnchorUid(),
            content = imMessageContentParams
        )
        // Video calls make no network request: the response is built locally with both times set
        // to now, then posted on the bus, inserted as an outgoing IM message and upserted into
        // history, the same steps SendMessageCollector takes after a real send.
        if (isVideoCall()) {
            val currentTime = System.currentTimeMillis()
            val response = SendIMMessageResponse(createTime = currentTime, sendTime = currentTime)
            val conversionMessage = response.toConversionMessage(
                senderUserId = if (isRobotMessage) getAnchorUid() else UserSession.getCurrentUid(),
                params = params
            )
            if (isRobotMessage) {
                EventBus.with<Any>("receive_local_user_message").postGlobal(conversionMessage)
            } else {
                EventBus.with<Any>("event_http_im_send_message").postGlobal(conversionMessage)
            }

            // 发消息给女主播
            RongYunUtils.insertOutgoingMessage(
                "${getAnchorUid()}", ConversionMessageContent.obtain(GsonUtils.toJson(response))
            )
            getConversionHistoryDao().insertOrUpdate(conversionMessage.toConversionHistoryMessage())
        } else {
            // collect suspends until the flow completes; only success results have any effect.
            imRepository.sendIMMessage(params).collect(SendMessageCollector(params, this@sendLiveDurationMsg))
        }
    }
}

// Guards the end-of-call reporting so it only runs once.
@JvmField
val leaveReported = AtomicBoolean(false)

/**
 * Pads minutes and seconds to two digits: 125 gives "02:05". Minutes are not capped, so 6000 gives
 * "100:00".
 */
fun formatDuration(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

/**
 * Thin accessors over liveUser and liveInfo, used by the messaging and end-of-call code in this
 * file.
 */
fun ChatLiveActivity.getAnchorUid(): Int          = liveUser.uid
fun ChatLiveActivity.getRobotType2(): String      = liveUser.robotType
fun ChatLiveActivity.getCost2(): Int              = liveUser.cost
fun ChatLiveActivity.isReceiveTypeCall(): Boolean  = liveUser.receiveType == "call"
fun ChatLiveActivity.isMatchCall(): Boolean         = liveInfo.callType == 1

/**
 * Sets up the alpha player over binding.overlayContainer, then plays the file with a PlayQueueTask
 * of kind 0. When that task is invoked, it takes the next path from messageQueue and calls this
 * function again.
 */
fun ChatLiveActivity.sendGift(localFilePath: String) {
    (ARouter.getInstance().navigation(IGiftProvider::class.java) as IGiftProvider)
        .initAlphaPlayer(this, this, binding.overlayContainer)
    (ARouter.getInstance().navigation(IGiftProvider::class.java) as IGiftProvider)
        .playAlphaVideo(PlayQueueTask(this, 0), localFilePath)
}

fun ChatLiveActivity.reportLiveEnd(why: String) {
    // The first caller flips the flag; every later call returns here. Because the flag is
    // top-level, this holds across all ChatLiveActivity instances, not per call.
    if (leaveReported.getAndSet(true)) return
    DebugLog.logInfo("now:${System.currentTimeMillis() + TimeUtils.timeOffset} " +
            "start:$callDeadline,dur:${System.currentTimeMillis() + TimeUtils.timeOffset - callDeadline}")
    AnalyticsTracker.trackCallStart(callId.toString(), getAnchorUid(), anchorId, liveUser.isRobot, getRobotType2(), fromSource, callWay)
    val heartbeat = heartbeatTimestamps
    val isRobot   = liveUser.isRobot
    val callId2   = callId; val anchorUid = getAnchorUid(); val anchorId2 = anchorId
    AnalyticsTracker.track(hashMapOf(
        "action"         to "call_heartbeat",
        "hb_time"        to heartbeat,
        (if (isRobot) "bot_id" else "anchor_id") to anchorUid,
        "anchor_id"      to anchorId2,
        "call_id"        to callId2))
    if (!isVideoStarted) {
        val base = commonParams.toMap(); val role = callRole
        // This is sent only before video has started; putAll runs last, so matching keys in
        // commonParams replace hb_time or call_role.
        AnalyticsTracker.track(hashMapOf<String, Any>("action" to "call_heartbeat_new").apply {
            put("hb_time", heartbeat); put("call_role", role); putAll(base) })
    }
    // The value is the server-adjusted time minus callDeadline: with now at 1,000,000, timeOffset
    // at 500 and callDeadline at 940,500, it is 60,000 ms.
    val dur = System.currentTimeMillis() + TimeUtils.timeOffset - callDeadline
    if (!isLogged) {
        // A call that neither fully connected nor started video counts as normal; any other counts
        // as abnormal.
        if (!isFullyConnected && !isVideoStarted) CallDurationReporter.reportNormal(commonParams.toMap(), dur, callRole, why)
        else CallDurationReporter.reportAbnormal(commonParams.toMap(), dur, why, callRole)
    }
    // The IO coroutine only calls sendLiveDurationMsg, which launches its own work on the
    // activity's lifecycleScope.
    if (isReceiveTypeCall() || isVideoCall()) GlobalScope.launch(Dispatchers.IO) { sendLiveDurationMsg() }
    DebugLog.logError("ChatLiveActivity 推送充值成功 isNeedPushSuccess=${false}")
    AnalyticsTracker.recordEndReason(0, "normal quit")
    exitCall()
    RouteNavigator.navigate("/me/anchor_info", "call", DispatchFunction(this, 7))
    // The ReportData tag is bot_aftercall_f or bot_aftercall_g for those robot types, and call for
    // all others, including h.
    if (isVideoCall()) {
        EventBus.with<Any>("event_end_robot_video_live").postGlobal(
            ReportData(liveUser.uid.toString(),
                when (liveUser.robotType) { "f" -> "bot_aftercall_f"; "g" -> "bot_aftercall_g"; else -> "call" },
                liveUser.robotType, liveUser.isRobot, 0, false, isProxyCall, liveUser.headImage))
    } else {
        EventBus.with<Any>("EVENT_LEAVE_LINK").postGlobal(hashMapOf(
            "anchorId" to liveUser.uid, "costPer" to getCost2(), "callType" to liveInfo.callType,
            "isRobot"  to liveUser.isRobot, "robotType" to liveUser.robotType,
            "isMatch"  to isMatchCall(),   "headerUrl" to liveUser.headImage))
    }
}

/** The user chose to match again after the balance ran out: the call ends for that reason. */
fun ChatLiveActivity.onContinueMatch() {
    AnalyticsTracker.recordEndReason(0, "continue match")
    // The end reason is always recorded, but a hangup is requested only for an answered, flagged
    // call; the hangup callback ignores its result.
    if (isAlreadyAnswered && isFlagged) {
        isHangupRequested = true
        callViewModel.hangup(callId) { }
    }
}
