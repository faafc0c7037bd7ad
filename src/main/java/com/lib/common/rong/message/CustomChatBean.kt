package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName

/** JSON body of a CustomMessageContent: an IMMessageType value and its text (or gift JSON). */
data class CustomChatBean(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("content")
    val content: String = ""
)
