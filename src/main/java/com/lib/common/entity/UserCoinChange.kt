package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * IM notice of a coin balance change (Data.UserCoinChangeResp): the new balance, the change and
 * the scene that caused it (e.g. "charge_income_scene", "coin_time_cost_scene").
 */
data class UserCoinChange(
    @SerializedName("Coin")
    val coin: Int = 0,
    @SerializedName("Change")
    val change: Int = 0,
    @SerializedName("Scene")
    val scene: String = ""
)
