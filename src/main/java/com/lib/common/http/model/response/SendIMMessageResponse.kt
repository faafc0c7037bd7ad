package com.lib.common.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a sent chat message: the id it gave the message, its times (ms), and the
 * message's type and data as sent. The same JSON is the message content of the local echo.
 */
data class SendIMMessageResponse(
    @SerializedName("msg_id")
    val msgId: Long = 0L,
    @SerializedName("send_time")
    val sendTime: Long = 0L,
    @SerializedName("create_time")
    val createTime: Long = 0L,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("data")
    val data: Any? = null
)
