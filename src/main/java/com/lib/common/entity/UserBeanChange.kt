package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * IM notice of a change of the user's bean (diamond) balance (Data.UserBeanChangeResp).
 */
data class UserBeanChange(
    @SerializedName("Bean")
    val bean: Int = 0,
    @SerializedName("Change")
    val change: Int = 0,
    @SerializedName("Scene")
    val scene: String = ""
)
