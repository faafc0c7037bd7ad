package com.lib.common.http.model.params

import com.google.gson.annotations.SerializedName

/**
 * The body of a chat message sent through the server: [type] is an IMMessageType value, [data]
 * the typed body (SimpleText, SimpleGift, ...), [callId] the call it belongs to, if any. The same
 * JSON ("type", "data") is what ConversionMessageData reads back.
 */
data class IMMessageContentParams<T>(
    @SerializedName("type")
    val type: Int,
    @SerializedName("data")
    val data: T,
    @SerializedName("call_id")
    val callId: Int = 0
)
