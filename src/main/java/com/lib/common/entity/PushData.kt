package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * Decrypted "msg" payload of a push message, shown as a notification. Every field may be absent.
 */
data class PushData(
    @SerializedName("ID")
    var id: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Content")
    val content: String? = null,
    @SerializedName("Icon")
    val icon: String? = null,
    @SerializedName("SenderID")
    val senderId: Int? = null,
    @SerializedName("ShowType")
    val showType: Int? = null,
    @SerializedName("JumpType")
    val jumpType: Int? = null,
    @SerializedName("MsgType")
    val msgType: Int? = null,
    @SerializedName("AnchorType")
    val anchorType: String? = null,
    @SerializedName("RealAnchorID")
    val realAnchorId: Int? = null
)
