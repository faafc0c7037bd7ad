/*
 * Reacts to call, IM and network events for the live chat activity, with the constructor's kind
 * choosing how data is cast and handled, so each instance must be fed the type its branch expects.
 * A wrong type throws from the cast. Only kind 8 wraps its work in runCatching, and kind 0 alone
 * accepts null. The branches share state on the activity: kind 4 sets callId and commonParams,
 * which kinds 2, 3, 6 and 7 later compare against or report. Kind 6 sets isRefreshing, which the
 * recharge path of kind 0 then reads, and kind 7 sets isAlreadyAnswered, which makes later answer
 * events do nothing but log.
 */
package com.lib.live.activity

import app.common.utils.setVisibleOrGone
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.lib.base.ext.ioScope
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.LiveInfo
import com.lib.common.entity.UserCoinChange
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.UserSession
import com.lib.live.R
import com.lib.live.ext.getCost2
import com.lib.live.ext.reportLiveEnd
import com.lib.live.ext.sendGift
import app.common.DebugLog
import app.common.KvStore
import kotlin.math.abs
import kotlinx.coroutines.launch
import util.DimenUtils

/**
 * 通话观察者
 * 功能：
 * 1. 接收通话相关事件数据
 * 2. 更新UI组件状态
 * 3. 管理通话生命周期
 * 4. 通过埋点上报通话相关事件
 *
 * @param kind 监听类型（0-8，其它为网络质量）
 */
class ChatLiveObserver(val activity: ChatLiveActivity, val kind: Int) :
    (Any?) -> Unit {

    /**
     * 处理事件
     * @param data 事件数据
     *
     * 按 [kind] 分发：
     * - 0：金币变更
     * - 1：主播离线
     * - 2：通话被拒绝
     * - 3：连麦成功，开始计时
     * - 4：呼叫响应
     * - 5：填充跳转参数
     * - 6：主播下线/拒绝
     * - 7：通话接听
     * - 8：收到礼物
     * - 其它：网络质量提示
     */
    override fun invoke(data: Any?) {
        // kind never changes after construction, so an instance handles one event type for its
        // whole life.
        when (kind) {
            0 -> {
                // The nullable cast lets null data through, and the let below then skips the whole
                // branch.
                val change = data as UserCoinChange?
                change?.let { userCoinChange ->
                    UserSession.setCoin2(userCoinChange.coin)
                    activity.binding.coinView.bind(userCoinChange.coin)
                    // Only a positive change counts as a recharge, so spends never reach the
                    // recall or bottom-bar logic.
                    if (userCoinChange.change > 0) {
                        if(!activity.isAnswered) {
                            // callRecall is launched on ioScope and not awaited, so exitCall below
                            // runs without waiting for it.
                            ioScope.launch {
                                activity.callId.let {
                                    activity.callViewModel.callRecall(
                                        it,
                                        "charge_recall"
                                    )
                                }
                            }
                            AnalyticsTracker.recordEndReason(
                                0,
                                "charge to recall"
                            )
                            activity.exitCall()
                        }
                        // The flag is cleared after any recharge, so the low-coin prompt can be
                        // shown again.
                        activity.isCoinPromptShown = false
                        // This block runs only while the bottom bar is visible, which is also when
                        // kind 6 tears down the engine without reporting an end.
                        if (activity.binding.bottomBar.root.visibility == View.VISIBLE) {
                            DebugLog.logError("checkABRechargeSuccess leftCount=" + KvStore.getInt(
                                "MATCH_AB_TEST_COUNT",-1) + " type=${
                                KvStore.getString(
                                    "MATCH_AB_TEST_TYPE",null)} isAnchorOffline=${activity.isRefreshing}")
                            // 充值成功，关闭当前弹窗
                            activity.balanceDialog?.dismiss()
                            // The reference is dropped after dismiss, so later code finds no
                            // dialog to reuse.
                            activity.balanceDialog = null
                            // Type "retain" with a count of 2 and isRefreshing true reports
                            // anchor_offline. The same type with a count of 0, or any other or
                            // missing type, hides the bar and releases the retry timer.
                            if (KvStore.getString("MATCH_AB_TEST_TYPE",null) == "retain"
                                && KvStore.getInt("MATCH_AB_TEST_COUNT",-1) > 0) {
                                if (activity.isRefreshing) {
                                    activity.reportLiveEnd("anchor_offline")
                                } else {
                                    activity.binding.bottomBar.root.visibility = View.GONE
                                    activity.binding.bottomBar.contentLayout.visibility = View.GONE
                                    activity.releaseRetryTimer()
                                }
                            } else {
                                activity.binding.bottomBar.root.visibility = View.GONE
                                activity.binding.bottomBar.contentLayout.visibility = View.GONE
                                activity.releaseRetryTimer()
                            }
                        }
                    }
                    // If a time-cost change of -60 arrives and getCost2() returns 60, abs gives 60
                    // and the first-match cost is marked as used.
                    if (userCoinChange.scene == "coin_time_cost_scene") {
                        if (abs(userCoinChange.change) == activity.getCost2()) {
                            activity.isFirstMatchCost = false
                        }
                    }
                    // This runs for every non-null change and passes along its scene.
                    activity.updateCoinCountdown(userCoinChange.scene)
                }
            }

            1 -> {
                // callRefresh is launched without waiting, so the activity exits straight away.
                ioScope.launch {
                    activity.callId.let {
                        activity.callViewModel.callRefresh(
                            it,
                            "anchor_offline"
                        )
                    }
                }
                // The finish-purchase event is posted only when the activity is hidden, and always
                // before exitCall.
                if (activity.isHidden) activity.postFinishPurchaseEvent()
                activity.exitCall()
            }

            2 -> {
                val videoCallDeclinedRespDTO =
                    data as ImBusinessBean.Data.VideoCallDeclinedRespDTO
                // Events that are cancels, or that carry another call's id, are ignored.
                if (!videoCallDeclinedRespDTO.isCancel && videoCallDeclinedRespDTO.callID == activity.callId) {
                    AnalyticsTracker
                        .recordEndReason(
                            videoCallDeclinedRespDTO.declineType,
                            "1004"
                        )
                    activity.endCall(false, videoCallDeclinedRespDTO.isServerCancel)
                }
            }

            3 -> {
                val videoJoinSuccessDTO =
                    data as ImBusinessBean.Data.VideoJoinSuccessDTO
                // This log line is written for every join event, even when the call id does not
                // match.
                LogUtils.i("开始业务连麦计时")
                if (videoJoinSuccessDTO.callID == activity.callId) {
                    activity.isFlagged = true
                    activity.binding.timeText.text = DimenUtils.getString(activity, R.string.str_adc_jvmc)
                    activity.binding.nameText.text = DimenUtils.getString(activity, R.string.str_zt_aaafdcl)
                    activity.updateCoinCountdown("coin_time_cost_scene")
                    // callDeadline comes from the server's success time and not from the local
                    // clock.
                    activity.callDeadline = videoJoinSuccessDTO.successTime
                    // Clearing message 0 before sending it means repeated join events leave a
                    // single message 0 queued.
                    activity.handler.removeMessages(0)
                    activity.handler.sendEmptyMessage(0)
                }
            }

            4 -> {
                val videoCallRespDTO =
                    data as ImBusinessBean.Data.VideoCallRespDTO
                // isAnswered is read by the recharge path of kind 0, which exits the call only
                // while it is still false.
                activity.isAnswered = true
                activity.callId = videoCallRespDTO.callID
                if (activity.callId == 1) activity.anchorBusy = true
                // callAnswerTime is the start point for the waiting time measured in kind 7, while
                // duration here runs from createTime.
                activity.callAnswerTime = System.currentTimeMillis()
                val duration = System.currentTimeMillis() - activity.createTime
                // commonParams is copied with the new callId and realAnswerUid first, so both
                // reports below carry them.
                activity.commonParams = activity.commonParams.copy(
                    callId = activity.callId,
                    realAnswerUid = videoCallRespDTO.realAnswerUid
                )
                // Both reports receive the same duration and params.
                CallDurationReporter.reportCallRequest(
                    duration,
                    activity.commonParams.toMap()
                )
                CallDurationReporter.reportCallResponse(
                    duration,
                    activity.commonParams.toMap()
                )
                activity.callViewModel.onCallCreated(activity.callId)
            }

            5 -> {
                val postcard = data as Postcard
                // The uid is passed as a string, and robot flags and the proxy-call flag are added
                // for the target screen.
                postcard.withString("data_uid", activity.liveUser.uid.toString())
                postcard.withString(
                    "data_rtc_receive_type",
                    activity.liveUser.receiveType
                )
                postcard.withString("data_robot_type", activity.liveUser.robotType)
                postcard.withBoolean("data_is_robot", activity.liveUser.isRobot)
                postcard.withBoolean(
                    "DATA_PROXY_CALL",
                    activity.isProxyCall
                )
            }

            6 -> {
                val videoPurchaseRespDTO =
                    data as ImBusinessBean.Data.VideoPurchaseRespDTO
                if (videoPurchaseRespDTO.callID == activity.callId) {
                    // isRefreshing is set whatever the bottom bar shows, so a later recharge with
                    // the retain variant reports anchor_offline.
                    activity.isRefreshing = true
                    // With the bar visible, the engine is torn down but no end is reported.
                    // Otherwise the end reason is low_balance if coins were short, and reject if
                    // not.
                    if (activity.binding.bottomBar.root.visibility == View.VISIBLE) {
                        // 显示余额不足时
                        val engine = activity.rtcEngine
                        if (engine != null) {
                            // The activity's handler is removed before the previews stop and the
                            // channel is left.
                            engine.removeHandler(activity.rtcEventHandler.value)
                            engine.setupLocalVideo(null)
                            engine.setupRemoteVideo(null)
                            engine.stopPreview()
                            engine.leaveChannel()
                        }
                    } else {
                        activity.reportLiveEnd(
                            if (activity.isCoinInsufficient) "low_balance"
                            else "reject"
                        )
                    }
                }
            }

            7 -> {
                val videoAnswerRespDTO =
                    data as ImBusinessBean.Data.VideoAnswerRespDTO
                // Every answer event is tracked, duplicates included, along with the flag as it
                // was before this event.
                AnalyticsTracker.track(
                    hashMapOf(
                        "action" to "dev_live_observer",
                        "answer" to activity.isAlreadyAnswered
                    )
                )
                if (!activity.isAlreadyAnswered) {
                    // callState is later sent as status in the hangup tracking of the click
                    // listener.
                    activity.callState = "connecting"
                    // The waiting-time events are sent before the callID check, so an answer for
                    // another call is still measured.
                    val waitingWaitTime = System.currentTimeMillis() - activity.callAnswerTime
                    val params = activity.commonParams.toMap()
                    // Only system_call, user_call and match_call produce a waiting-time event, and
                    // any other type sends none.
                    if (params["call_type"] == "system_call") {
                        val map = hashMapOf<String, Any>(
                            "action" to "call_sys_start_waiting_time",
                            "duration" to waitingWaitTime
                        ).apply { putAll(params) }
                        AnalyticsTracker.track(map)
                    }
                    if (params["call_type"] == "user_call" || params["call_type"] == "match_call") {
                        val map = hashMapOf<String, Any>(
                            "action" to "call_start_waiting_time",
                            "duration" to waitingWaitTime
                        ).apply { putAll(params) }
                        AnalyticsTracker.track(map)
                    }
                    // isAlreadyAnswered is set only on a matching id, so an answer for another
                    // call leaves the guard open for the right one.
                    if (videoAnswerRespDTO.callID == activity.callId) {
                        activity.isAlreadyAnswered = true
                        activity.callStartTime = System.currentTimeMillis()
                        activity.anchorId = videoAnswerRespDTO.realUid
                        activity.liveInfo = LiveInfo(
                            videoAnswerRespDTO.videoToken,
                            videoAnswerRespDTO.channelName,
                            videoAnswerRespDTO.callID,
                            videoAnswerRespDTO.callFrom,
                            videoAnswerRespDTO.otherDetail
                        )
                        activity.callWay = videoAnswerRespDTO.callType
                        // Every pending callback and message on mainHandler is cleared, and a null
                        // handler is skipped.
                        activity.mainHandler?.removeCallbacksAndMessages(null)
                        activity.callViewModel.isConnected = true
                        // startCall runs after liveInfo and callWay are set, and the player is
                        // released only after it.
                        activity.startCall()
                        activity.musicPlayer.releasePlayer()
                    }
                }
            }

            8 -> {
                val liveGiftInfo = data as LiveGiftInfo
                // isMuted acts as a busy flag: the first gift is sent at once, later ones are
                // queued in messageQueue, and every gift is still shown. runCatching swallows any
                // failure here, including a failed provider lookup.
                kotlin.runCatching {
                    if (!activity.isMuted) {
                        activity.isMuted = true
                        activity.sendGift(liveGiftInfo.giftCachePath)
                    } else {
                        activity.messageQueue.addLast(liveGiftInfo.giftCachePath)
                    }
                    val provider =
                        ARouter.getInstance()
                            .navigation(IGiftProvider::class.java) as IGiftProvider
                    provider.showLiveGift(liveGiftInfo)
                }
            }

            else -> {
                // A non-Boolean value throws here. When reportStatus is 0 the warning names the
                // user's side, and any other value names the anchor.
                val qualityThreshold = data as Boolean
                if (qualityThreshold) {
                    val side = if (activity.reportStatus == 0) "Your" else "The anchor's"
                    activity.binding.priceText.text = side + " network quality is Bad"
                    activity.binding.priceText.setVisibleOrGone(true)
                } else {
                    activity.binding.priceText.setVisibleOrGone(false)
                }
            }
        }
    }
}
