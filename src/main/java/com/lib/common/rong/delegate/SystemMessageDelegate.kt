/*
 * Turns incoming IM system messages into app actions: onReceiveMessage parses the JSON payload on
 * an IO coroutine and sends it either to dealWithNewMessageType or, for business-format messages,
 * to dealWithBusinessMessage. That method switches on the message type and emits EventBus events,
 * updates the local conversation history and the user session, or opens the answer screen through
 * RouteNavigator. Call-related branches record a callId that is reported once the switch ends.
 * Recommended calls are serialized by a Mutex, and their blocking conditions are checked again
 * after the video has been prepared. The companion lets route callbacks fill postcard extras
 * without holding a delegate instance.
 */
package com.lib.common.rong.delegate

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lib.base.ext.ioScope
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.CallUser
import com.lib.common.entity.PurchaseChange
import com.lib.common.entity.UserCoinChange
import com.lib.common.entity.VIPChangeResp
import com.lib.common.entity.toCallCommonParams
import com.lib.common.entity.toCallUser
import com.lib.common.http.LocalResourceHelper
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.im.ImBusinessBean.Data.SignTaskRwdNotify
import com.lib.common.http.api.im.ImBusinessBean.Data.VideoAnswerRespDTO
import com.lib.common.http.api.im.ImBusinessBean.Data.VideoCallDeclinedRespDTO
import com.lib.common.http.api.im.ImBusinessBean.Data.VideoCallRespDTO
import com.lib.common.http.api.im.ImBusinessBean.Data.VideoJoinSuccessDTO
import com.lib.common.http.api.im.ImBusinessBean.Data.VideoPurchaseRespDTO
import com.lib.common.http.api.im.PropCardChangeResp
import com.lib.common.http.api.live.ImReport
import com.lib.common.manager.ActivityStateManager
import com.lib.common.manager.LiveCallRouter
import com.lib.common.manager.ManagerFlags
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.modules.me.IMeProvider
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.ImBaseMassageBean
import com.lib.common.rong.message.MessageStatus
import com.lib.common.rong.message.MessageType
import com.lib.common.rong.message.NewMessageType
import com.lib.common.rong.message.SystemMessageContent
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallSourceHolder
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import router.RouteNavigator

class SystemMessageDelegate : IMessageDelegate {

    /**
     * Each static entry builds a new delegate just to reach the private fillers; neither filler
     * touches wsRecommendLock, so no lock state is shared across these calls.
     */
    companion object {
        /**
         * Only a parsed message whose msgFormat equals this value is passed to
         * dealWithBusinessMessage; any other format is dropped without notice.
         */
        private const val MSG_FORMAT_BUSINESS = 1

        /** Static entry for route callbacks: fills the call-user extras on a fresh delegate. */
        fun applyCallUserParams(dto: VideoCallRespDTO, callCommonParams: CallCommonParams, postcard: Postcard) =
            SystemMessageDelegate().applyCallUserParams(dto, callCommonParams, postcard)

        /** Static entry for route callbacks; the url arrives boxed in a Ref (empty when unset). */
        fun applyProxyCallParams(
            dto: VideoCallRespDTO,
            videoUrl: kotlin.jvm.internal.Ref.ObjectRef<*>,
            callCommonParams: CallCommonParams,
            postcard: Postcard
        ) = SystemMessageDelegate().applyProxyCallParams(dto, videoUrl.element as? String ?: "", callCommonParams, postcard)
    }

    /**
     * Belongs to this instance and guards only the WsRecommend branch. The lock stays held across
     * video preparation, so a second recommendation waits until the first has navigated or bailed
     * out, and two of them cannot both pass the blocker check and open the answer screen.
     */
    private val wsRecommendLock = Mutex()

    /**
     * 根据消息体中的callID 上报新的消息类型
     */
    private fun reportNewMessageType(callId: Int, messageType: Int) {
        // Uses postGlobal, while the report at the end of dealWithBusinessMessage uses emit on the
        // same key.
        EventBus.with<ImReport>("send_system_user_message")
            .postGlobal(ImReport(callId, messageType))
    }

    /**
     * The extra keys must match what the answer screen reads. The call user comes from toCallUser
     * tagged with the WsRecommend type and the prepared video url, which may be "".
     */
    private fun applyProxyCallParams(
        dto: VideoCallRespDTO,
        videoUrl: String,
        callCommonParams: CallCommonParams,
        postcard: Postcard
    ) {
        postcard.withParcelable(
            "data_call_user",
            dto.toCallUser(
                MessageType.WsRecommend.type,
                videoUrl,
            )
        )
        postcard.withBoolean("DATA_PROXY_CALL", dto.isProxyCall)
        // actionId is sent as text, so an id of 42 arrives as "42".
        postcard.withString(
            "data_click_id",
            dto.actionId.toString()
        )
        postcard.withParcelable(
            "data_call_common_params",
            callCommonParams
        )
    }

    /**
     * Builds the CallUser directly and tags it with the WsMsgCall type. hasVideo is true only when
     * opposite.videos is non-null and non-empty.
     */
    private fun applyCallUserParams(
        dto: VideoCallRespDTO,
        callCommonParams: CallCommonParams,
        postcard: Postcard
    ) {
        postcard.withParcelable(
            "data_call_user",
            CallUser(
                dto.callID,
                dto.opposite.uid,
                dto.receiveType,
                MessageType.WsMsgCall.type,
                isRobot = dto.opposite?.isRobot ?: false,
                botType = dto.opposite?.botType ?: "",
                hasVideo = !dto.opposite.videos.isNullOrEmpty()
            )
        )
        postcard.withParcelable(
            "data_call_common_params",
            callCommonParams
        )
    }

    fun dealWithNewMessageType(newMessageType: NewMessageType, dataJson: String) {
        var callId = 0
        val value = newMessageType.value

        // The report hops to the UI thread through ThreadUtils.runOnUiThread, whereas the business
        // path emits from the coroutine.
        if (callId != 0) {
            ThreadUtils.runOnUiThread {
                reportNewMessageType(
                    callId,
                    value
                )
            }
        }
    }

    /**
     * True as soon as any one condition holds, checked left to right with short-circuiting, so the
     * provider lookups run only when the app is not in the background. The WsRecommend branch
     * calls it before and after video preparation.
     */
    private fun isRecommendBlocked(): Boolean {
        return (ActivityStateManager.isInBackground()
                || ARouter.getInstance().navigation(IMeProvider::class.java).getEnabled()
                || ARouter.getInstance().navigation(IMatchProvider::class.java).isSupported()
                || ManagerFlags.aiRecommendStarted
                || !AppUtils.isAppForeground()
                || ActivityStateManager.isRandomMatchRunning()
                || ActivityStateManager.isSysCallingOrConnected()
                || ActivityStateManager.isLiveChatting()
                || ActivityStateManager.isInQueue.get()
                || ActivityStateManager.isAiCalling.get()
                || ActivityStateManager.isPayPageOpen.get()
                || ActivityStateManager.isInMajorLottery()
                || ActivityStateManager.isInMinorLottery.get()
                || ActivityStateManager.isInPayPanel())
    }

    /**
     * Suspends because of withContext and withLock. callId stays 0 except in the call branches,
     * and only a non-zero callId produces the ImReport at the end, which carries the raw
     * messageType.
     */
    private suspend fun dealWithBusinessMessage(imBusinessBean: ImBusinessBean) {
        var callId = 0
        val messageType = imBusinessBean.messageType
        val data = imBusinessBean.data

        when (imBusinessBean.messageType) {
            MessageType.WsMsgCoins.type -> {
                // The delete of stored SEND_RECHARGE history is launched and not awaited, so
                // coin-change listeners may run before it finishes.
                ioScope.launch(Dispatchers.IO) {
                    getConversionHistoryDao().deleteByMessageType(IMMessageType.SEND_RECHARGE.value)
                }
                EventBus.with<UserCoinChange>("event_live_user_coin_change")
                    .emit(data.userCoin)
            }

            MessageType.WsMsgCall.type -> {
                val videoCallResp = data.videoCallResp
                callId = data.videoCallResp.callID

                // An incoming call is routed only while AppUtils.isAppForeground() holds and no call is running;
                // otherwise it is skipped without a notice, though its callId is still reported
                // below.
                if (AppUtils.isAppForeground() &&
                    !ARouter.getInstance().navigation(IMeProvider::class.java).getEnabled()
                ) {
                    if (ActivityStateManager.isRandomMatchRunning() || ActivityStateManager.isSysCallingOrConnected() ||
                        ActivityStateManager.isInPayPanel() || ActivityStateManager.isInMajorLottery()
                    ) {
                        // This returns from the whole method, not just the branch, so the ImReport
                        // at the end is not emitted for a call dropped here.
                        return
                    }
                    // Listeners are told about the incoming call before navigation starts.
                    EventBus.with<String>("EVENT_RECEIVE_CALL").emit("")
                    // Calls pushed by the server always carry the fixed tags "anchor_call",
                    // "anchor" and "anchor".
                    val callCommonParams = videoCallResp.toCallCommonParams("anchor_call", "anchor", "anchor")
                    RouteNavigator.navigate(
                        "/live/answer",
                        "callreceive",
                        { postcard: Postcard -> applyCallUserParams(videoCallResp, callCommonParams, postcard) }
                    )
                }
            }

            MessageType.WsRecommend.type -> {
                val dto = data.videoCallResp
                callId = dto.callID
                if (dto.isProxyCall) {
                    // Analytics for proxy calls is launched before the lock is taken, so it is
                    // recorded even when the recommendation is then blocked.
                    ioScope.launch(Dispatchers.IO) {
                        AnalyticsTracker.track(
                            mapOf(
                                "action" to "system_call_receive",
                                "call_id" to callId,
                                "scene" to dto.scene,
                                "action_id" to (dto?.actionId ?: 0),
                                "action_type" to (dto?.actionType ?: 0),
                                "call_from" to dto.callFrom,
                            )
                        )
                    }
                }
                // return@withLock leaves only the locked block; the callId report after the when
                // still runs.
                wsRecommendLock.withLock {
                    if (isRecommendBlocked()) {
                        return@withLock
                    }

                    var videoUrl = ""
                    // A failure while reading opposite or its videos is swallowed, and videoUrl
                    // stays "", just as it does for an empty video list.
                    runCatching {
                        videoUrl = if (dto.opposite.videos.isNotEmpty()) {
                            dto.opposite.videos[0].url
                        } else {
                            ""
                        }
                    }
                    if (videoUrl.isNotEmpty()) {
                        // Suspends inside the lock until the video is ready, which is why the
                        // blockers must be checked again afterward.
                        LocalResourceHelper.createVideo(videoUrl)
                        // States may have changed while the video was being prepared
                        if (isRecommendBlocked()) {
                            return@withLock
                        }
                    }

                    EventBus.with<String>("EVENT_RECEIVE_CALL").emit("")
                    // Proxy and free gives "real_call", proxy and not free gives "system_call",
                    // and a non-proxy call gives "robot_call".
                    val callerType = if (dto.isProxyCall) {
                        if (dto.isFree) "real_call" else "system_call"
                    } else {
                        "robot_call"
                    }
                    val callFrom = dto.callFrom ?: ""
                    // actionType 1 maps to "bot", 2 to "anchor", and any other value to "".
                    val callScene = when (dto.actionType) {
                        1 -> "bot"
                        2 -> "anchor"
                        else -> ""
                    }
                    val callCommonParams = dto.toCallCommonParams(callerType, callFrom, callScene)
                    RouteNavigator.navigate(
                        "/live/answer",
                        "callreceive",
                        { postcard: Postcard -> applyProxyCallParams(dto, videoUrl, callCommonParams, postcard) }
                    )
                }
            }

            MessageType.WsMsgAnswer.type, MessageType.WsMsgVideoJoin.type -> {
                val videoAnswerResp = data.videoAnswerResp
                callId = videoAnswerResp.callID
                // callFrom 1 marks a match result: it is routed straight into the live call with
                // matchStartTime 0 and the source CallSourceHolder holds at that moment. Any other
                // answer is handed to the screen already in the call through live_video_start.
                if (videoAnswerResp.callFrom == 1) {
                    LiveCallRouter.routeToLiveCall(
                        resp = videoAnswerResp,
                        callType = "call",
                        matchStartTime = 0L,
                        callParams = CallCommonParams(
                            callerType = "match_call",
                            callFrom = "match",
                            source = CallSourceHolder.current
                        )
                    )
                } else {
                    EventBus.with<VideoAnswerRespDTO>("live_video_start")
                        .emit(videoAnswerResp)
                }
            }

            MessageType.WsMsgCallHangup.type -> {
                // The callId comes from the declined response, so a hangup is reported like the
                // other call events.
                callId = data.videoCallDeclinedResp.callID
                EventBus.with<VideoCallDeclinedRespDTO>(
                    "live_end_answer"
                ).emit(data.videoCallDeclinedResp)
            }

            MessageType.WsMsgVideoOver.type -> {
                // The video-over event takes its callId from the purchase response.
                callId = data.videoPurchaseResp.callID
                EventBus.with<VideoPurchaseRespDTO>("live_video_end")
                    .emit(data.videoPurchaseResp)
            }

            MessageType.WsMsgCoinNotEnough.type -> {
                // These three notices carry no payload and set no callId, so no report follows.
                EventBus.with<String>("WsMsgCoinNotEnough").emit("")
            }

            MessageType.WsMsgFirstRecharge.type -> {
                EventBus.with<String>("WsMsgFirstRecharge").emit("")
            }

            MessageType.WsMsgSystemNotify.type -> {
                EventBus.with<String>("WsMsgSystemNotify").emit("")
            }

            MessageType.WsVIPChange.type -> {
                val vipChangeResp = data.vipChangeResp
                // The session is read, changed and saved on the main thread, and the event is
                // emitted only after that switch returns, so subscribers see the saved VIP level
                // and expiry.
                withContext(Dispatchers.Main) {
                    UserSession.getUser().apply {
                        vipExpireAt = vipChangeResp.vipExpireAt
                        vipLevel = vipChangeResp.vipLevel
                    }.let(UserSession::saveUser)
                }
                EventBus.with<VIPChangeResp>("event_subscribe_success").emit(vipChangeResp)
            }

            MessageType.WsPurchaseEvent.type -> {
                EventBus.with<PurchaseChange>("event_live_purchase_change")
                    .emit(data.purchageChange)
            }

            MessageType.WsLiveCardChange.type -> {
                EventBus.with<PropCardChangeResp>(
                    "event_prop_card_change_resp"
                ).emit(data.propCardChangeResp)
            }

            MessageType.StartCountLink.type -> {
                val videoJoinSuccessResp = data.videoJoinSuccessResp
                callId = videoJoinSuccessResp.callID
                EventBus.with<VideoJoinSuccessDTO>(
                    "EVENT_START_COUNT_LINK"
                ).emit(videoJoinSuccessResp)
            }

            MessageType.SubscribeSuccessAndSign.type -> {
                val signTaskRwdNotifyResp = data.signTaskRwdNotifyResp
                EventBus.with<SignTaskRwdNotify>("event_subscribe_success_and_sign")
                    .emit(signTaskRwdNotifyResp)
            }

            MessageType.ReadMsg.type -> {
                // A null data, null resp or empty id list does nothing.
                val msgIds = data?.resp?.msgIds ?: arrayListOf()
                if (msgIds.isNotEmpty()) {
                    ioScope.launch(Dispatchers.IO) {

                        // first() takes one snapshot of the query flow. Every row found is marked
                        // REND, written back, and only then are the ids emitted, so listeners can
                        // reload updated rows.
                        val messages = getConversionHistoryDao().getListBy(msgIds).first().map {
                            it.copy(messageStatus = MessageStatus.REND.value)
                        }
                        getConversionHistoryDao().update(messages)
                        EventBus.with<List<Long>>(
                            "event_message_status_update"
                        ).emit(msgIds)
                    }
                }
            }
        }

        // callId is still 0 for coin, notice, VIP, purchase, card, sign and read messages, so
        // those are never reported.
        if (callId != 0) {
            EventBus.with<ImReport>("send_system_user_message")
                .emit(ImReport(callId, messageType))
        }
    }

    override fun onReceiveMessage(message: Message) {
        // Returns at once; all parsing runs in ioScope. runCatching swallows a failed cast of the
        // content, invalid JSON and any exception thrown while handling, without logging.
        ioScope.launch {
            runCatching {

                (message.content as SystemMessageContent).content.let { jsonString ->
                    val jsonObject = JSONObject(jsonString)
                    // A missing "Business" object yields null, and the message type then falls
                    // back to -1.
                    val businessObject = jsonObject.runCatching {
                        getJSONObject("Business")
                    }.getOrNull()
                    val messageType = businessObject.runCatching {
                        this?.getInt("MessageType")
                    }.getOrNull() ?: -1

                    val newMessageType = NewMessageType.get(messageType)
                    if (newMessageType != null) {
                        // A missing "Data" object throws inside runCatching and ends up as an
                        // empty string.
                        businessObject.runCatching { this?.getJSONObject("Data").toString() }
                            .getOrNull().orEmpty().let { dataJson ->
                            dealWithNewMessageType(newMessageType, dataJson)
                        }
                    } else {
                        // For types that are not new, the whole string is parsed again into the
                        // base bean; a null bean or a null business part ends handling.
                        ImBaseMassageBean.toImBaseMassageBean(jsonString)
                            ?.let { imBaseMassageBean: ImBaseMassageBean ->
                                if (imBaseMassageBean.msgFormat == MSG_FORMAT_BUSINESS) {
                                    imBaseMassageBean.business?.let { businessBean ->
                                        dealWithBusinessMessage(businessBean)
                                    }
                                }
                            }
                    }
                }
            }
        }
    }
}
