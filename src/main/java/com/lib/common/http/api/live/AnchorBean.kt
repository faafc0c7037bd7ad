/*
 * Models a host as returned by the host list and the status polls. It maps the raw status ints to
 * the AnchorState and AnchorCallState enums, so callers never compare the codes themselves.
 */
package com.lib.common.http.api.live

import com.google.gson.annotations.SerializedName
import com.lib.common.http.api.login.UserCountry

/**
 * A host card of the host list (LiveApi.getAnchors) and of the online-state polls
 * (LiveApi.getAnchorOnlineStatus).
 */
data class AnchorBean(
    @SerializedName("UID")
    val uid: Int = 0,
    @SerializedName("NickName")
    val nickName: String = "",
    @SerializedName("HeadImage")
    val headImage: String = "",
    @SerializedName("Age")
    val age: Int = 0,
    @SerializedName("Sex")
    val sex: Int = 0,
    @SerializedName("UserCountry")
    val userCountry: UserCountry? = null,
    @SerializedName("CostPer")
    val costPer: Int = 0,
    @SerializedName("ApStatus")
    var userStatus: Int = 0,
    @SerializedName("CallStatus")
    var callStatus: Int = 0,
    @SerializedName("DataStatus")
    val dataStatus: Int = 0,
    @SerializedName("BotType")
    val botType: String = "",
    @SerializedName("weekly_lv")
    val weeklyLv: Int = 0,
    @SerializedName("CoverUrl")
    val coverUrl: String = "",
    /** Set by the server for anchors kept out of the list (they are still polled for status). */
    @SerializedName("IsScreen")
    val isScreen: Boolean = false
) {
    /** Robots have a dataStatus of 30 or more, as in UserInfo. */
    val isRobot: Boolean
        get() = dataStatus >= 30

    /**
     * Recomputed on every read because userStatus is a var that can be updated in place. ApStatus
     * 2 gives ONLINE, and an unlisted value such as 7 gives UNKNOWN.
     */
    val anchorState: AnchorState
        get() = AnchorState.fromApStatus(userStatus)

    /**
     * Likewise recomputed from callStatus on every read. A value of 1, 0 or anything outside 2 to
     * 4 reads as FREE.
     */
    val anchorCallState: AnchorCallState
        get() = AnchorCallState.fromCallStatus(callStatus)
}

/**
 * Reply of LiveApi.getAnchorOnlineStatus: the current state of each asked host.
 */
class AnchorApStatus : ArrayList<AnchorBean>()
