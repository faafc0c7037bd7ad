package com.lib.common.http.api.live

import com.google.gson.annotations.SerializedName
import com.lib.common.entity.LiveGiftBean
import com.lib.common.http.api.im.ImBusinessBean

/**
 * Reply of LiveApi.hangup.
 */
data class HangupBean(
    @SerializedName("CallID")
    val callId: Int = 0,
    @SerializedName("Duration")
    val duration: Int = 0
)

/**
 * An IM event of a call to report with MainApi.imSystemReport.
 */
data class ImReport(
    @SerializedName("call_id")
    val callId: Int,
    @SerializedName("event_id")
    val eventId: Int
)

/**
 * Reply of a match poll (MainApi.userMatchCall): the token to send with the next poll, and the call
 * once a partner was found.
 */
data class UserMatchData(
    @SerializedName("PingToken")
    val pingToken: String = "",
    @SerializedName("Resp")
    val resp: ImBusinessBean.Data.VideoAnswerRespDTO? = null
)

/**
 * Reply of LiveApi.videoPing: the call once the other side answered.
 */
data class VideoPingData(
    @SerializedName("Resp")
    val resp: ImBusinessBean.Data.VideoAnswerRespDTO? = null
)

/**
 * Reply of a host-side match poll (MainApi.anchorMatchCall): the work id to send with the next poll.
 */
data class AnchorMatchData(
    @SerializedName("WorkId")
    val workId: Int = 0
)

/**
 * Reply of MainApi.getGifts: the gift list and its version; a list is only sent when the version
 * is newer than the one asked with.
 */
data class LiveGiftListBean(
    @SerializedName("Version")
    val version: Int = 0,
    @SerializedName("GiftList")
    val giftList: List<LiveGiftBean> = emptyList()
)
