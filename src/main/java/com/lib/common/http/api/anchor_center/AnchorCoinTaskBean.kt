package com.lib.common.http.api.anchor_center

import com.google.gson.annotations.SerializedName

/**
 * A coin task of the host center (UserApi.getCoinTask).
 */
data class AnchorCoinTaskBean(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Coin")
    val coin: Int = 0,
    @SerializedName("Status")
    val status: Int = 0
)
