package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * IM notice that the user's VIP level or expiry changed (Data.VIPChangeResp).
 */
data class VIPChangeResp(
    @SerializedName("VipLevel")
    val vipLevel: Int = 0,
    @SerializedName("VipExpireAt")
    val vipExpireAt: String = ""
)
