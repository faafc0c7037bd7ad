package com.lib.live.ext

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import app.common.KvStore
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.http.getAPI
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
import com.lib.common.utils.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.utils.buildRequestBody
import com.lib.live.activity.ChatLiveActivity
import kotlinx.coroutines.launch

/**
 * 说明：礼物连击
 */
fun ChatLiveActivity.sendCombGift(liveGiftInfo: LiveGiftInfo) {
    lifecycleScope.launch {
        // Any failure in the request or message send is caught and dropped, so a failed combo tap
        // gives no error to the caller.
        runCatching {
            // Each combo tap buys exactly one gift in scene 2; repeated taps send repeated
            // requests.
            val body = buildRequestBody(
                mapOf(
                    "call_id" to callId,
                    "receiver" to getAnchorUid(),
                    "gift_id" to liveGiftInfo.giftId,
                    "gift_cnt" to 1,
                    "scene" to 2
                )
            )
            val data = getAPI().purchaseGift(body)
            // Only code 200 goes on to notify the anchor and play the animation; any other code
            // does nothing visible.
            if (data.code == 200) {
                // 发消息给女主播
                val text = GsonUtils.toJson(liveGiftInfo)
                // The anchor receives the full gift info as JSON, so any field added to
                // LiveGiftInfo is sent to them too.
                RongYunUtils.sendMessage(
                    "${getAnchorUid()}", RoomMessageContent.obtain(text)
                )
                // Dynamic gifts with a cached animation are played by the activity; uncached ones
                // go to the gift provider, and static gifts use a separate event.
                when (liveGiftInfo.isDynamicGift) {
                    true -> {
                        if (liveGiftInfo.isGiftCached) {
                            // 缓存已经下载完成, 则使用缓存的动画播放
                            // 通知Activity播放动画
                            EventBus.with("event_live_play_dynamic_gift").post(liveGiftInfo)
                        } else {
                            // 动画未缓存, 交给礼物模块处理
                            ARouter.getInstance().navigation(IGiftProvider::class.java).playGift(liveGiftInfo)
                        }
                    }
                    false -> {
                        // 通知Activity播放礼物
                        EventBus.with("event_live_play_static_gift").post(liveGiftInfo)
                    }
                }
            }
        }
    }
}

/** 发送live通话时长消息 */
fun ChatLiveActivity.sendLiveDurationMsg() {
    // The duration comes from the stored "key_live_duration" value, and 0 is used when none has
    // been saved.
    lifecycleScope.launch {
        val imMessageContentParams = IMMessageContentParams(
            message = IMMessageType.CALL_CONNECT.value,
            extContent = SimpleText(formatDuration(KvStore.getLong("key_live_duration", 0L))),
            callId = callId
        )

        // live匹配, 用户发的机器人就是false, 机器人发给用户的是true
        val isRobotMessage =
            (liveUser.robotType == "f" || liveUser.robotType == "g" || liveUser.robotType == "h") &&
                liveUser.videoPath.isNotEmpty()
        // Conversation type 255 is used for this call message. For a robot match the target is the
        // current user, so the message looks like it came from the robot.
        val params = SendIMMessageParams(
            conversationType = 255,
            targetId = if (isRobotMessage) UserSession.getCurrentUid() else getAnchorUid(),
            content = imMessageContentParams
        )
        // In a video call no request is made; a response stamped with the local time is built and
        // then handled the same way the collector handles a server reply.
        if (isVideoCall()) {
            val currentTime = System.currentTimeMillis()
            val response = SendIMMessageResponse(createTime = currentTime, sendTime = currentTime)
            val conversionMessage = response.toConversionMessage(
                conversationId = if (isRobotMessage) getAnchorUid() else UserSession.getCurrentUid(),
                params = params
            )
            // A robot message is posted as received by the local user, and any other message is
            // posted as sent.
            if (isRobotMessage) {
                EventBus.with("receive_local_user_message").post(conversionMessage)
            } else {
                EventBus.with("event_http_im_send_message").post(conversionMessage)
            }

            // 发消息给女主播
            RongYunUtils.insertOutgoingMessage(
                "${getAnchorUid()}", ConversionMessageContent.obtain(GsonUtils.toJson(response))
            )
            // History is written last, after both the event bus and the anchor message have been
            // updated.
            getConversionHistoryDao().insertOrUpdate(conversionMessage.toConversionHistoryMessage())
        } else {
            // Outside a video call the message goes to the server, and SendMessageCollector
            // handles the reply.
            imRepository.sendIMMessage(params).collect(SendMessageCollector(params, this@sendLiveDurationMsg))
        }
    }
}
