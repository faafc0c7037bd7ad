package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * IM notice that the user's VIP level or expiry changed (Data.VIPChangeResp).
 */
data class VIPChangeResp(
    @SerializedName("VipLevel")
    val vipLevel: Int = 0,
    @SerializedName("VipExpireAt")
    val vipExpireAt: String = "",
    /** The user whose VIP changed (0 when the notice does not name one). */
    @SerializedName("UID")
    val uid: Int = 0
) {
    /** VIP starts at level 2, as for [com.lib.common.http.api.login.UserInfo.isVip]. */
    fun isVip(): Boolean = vipLevel >= 2
}
