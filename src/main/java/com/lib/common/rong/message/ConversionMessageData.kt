package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName

/**
 * JSON body of a chat message sent through the app's server (the content of a
 * ConversionMessageContent): its IMMessageType value, its typed data, and the server's message id
 * and send time.
 */
data class ConversionMessageData<T>(
    @SerializedName("type")
    val type: Int,
    @SerializedName("data")
    val data: T,
    @SerializedName("msg_id")
    val msgId: Long = 0L,
    @SerializedName("send_time")
    val sendTime: Long = 0L
)
