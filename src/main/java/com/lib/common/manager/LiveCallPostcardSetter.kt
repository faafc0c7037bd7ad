/*
 * Fills an ARouter Postcard with everything the live-call page receives: call info, the opposite
 * user, match start time, call way, an already-answered flag and the common call parameters. It is
 * a function type, so LiveCallRouter hands an instance straight to navigation as the postcard
 * configurator. Price, target and UID are derived from the response when the caller's parameters
 * lack them.
 */
package com.lib.common.manager

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.LiveInfo
import com.lib.common.entity.LiveUser
import com.lib.common.http.api.im.ImBusinessBean.Data.VideoAnswerRespDTO
import com.lib.common.http.api.login.UserCountry

class LiveCallPostcardSetter(
    private val resp: VideoAnswerRespDTO,
    private val callType: String,
    private val matchStartTime: Long?,
    private val callParams: CallCommonParams?
) : (Postcard) -> Unit {
    override fun invoke(data: Postcard) {
        data.withParcelable(
            "data_live_info", LiveInfo(
                resp.videoToken,
                resp.channelName,
                resp.callID,
                resp.callFrom,
                otherDetail = resp.otherDetail
            )
        ).withParcelable(
            "data_live_user_info", LiveUser(
                resp.opposite.age,
                resp.opposite.headImage,
                resp.opposite.nickName,
                resp.opposite.uid,
                userCountry = UserCountry(
                    resp.opposite.countryEn,
                    resp.opposite.countryIso,
                ),
                callType,
                resp.opposite.isFollow,
                resp.opposite.isRobot,
                resp.opposite.botType,
                resp.otherDetail.connectCostPerInterval
            )
        ).withLong(
            "DATA_MATCH_START_TIME", matchStartTime ?: 0
        ).withString("DATA_CALL_WAY", resp.callType)
        // The flag is set to true on every invocation, so the target page always receives this
        // postcard as an answered call.
        data.withBoolean("data_call_is_already_answer", true)
        // 设置通话的参数，仅包含了必传项
        val otherUid = resp.opposite?.uid ?: 0
        val botType = resp.opposite?.botType ?: ""
        // With no params the price is 0. With params whose callPrice is 0, it becomes the
        // opposite's costPer, so a costPer of 60 gives 60. Any other callPrice, for example 120,
        // is kept as is.
        val callPoint =
            when {
                callParams == null -> {
                    // 兜底
                    0
                }
                callParams.callPrice == 0 -> {
                    // 兜底
                    resp.opposite?.costPer ?: 0
                }
                else -> {
                    callParams.callPrice
                }
            }
        // When no params were passed, a default CallCommonParams is filled with the computed uid,
        // target and price.
        val callParams =
            (callParams ?: CallCommonParams()).copy(
                otherUid = otherUid.toString(),
                target = if (botType.isEmpty()) "anchor" else "bot",
                botType = botType,
                callPrice = callPoint,
                callId = resp.callID,
            )
        // Only the copy, which shadows the constructor property, goes onto the postcard, and the
        // caller's object is left unchanged here.
        data.withParcelable("data_call_common_params", callParams)

    }
}
