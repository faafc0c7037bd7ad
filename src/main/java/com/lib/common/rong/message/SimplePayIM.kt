package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName

/**
 * Body of a paid photo or video message: msgType is a PayType value, payStatus a
 * MessagePayStatus value, price in coins, payMsgId the id to pay for.
 */
data class SimplePayIM(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("msg_type")
    val msgType: Int = 0,
    @SerializedName("pay_status")
    val payStatus: Int = 0,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("pay_msg_id")
    val payMsgId: Int = 0
)
