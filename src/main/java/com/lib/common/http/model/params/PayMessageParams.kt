package com.lib.common.http.model.params

import com.google.gson.annotations.SerializedName

/**
 * Unlocks a paid photo/video message: the pay message's id, the chat message's id and the uid of
 * the user who sent it.
 */
data class PayMessageParams(
    @SerializedName("PayMessageID")
    val payMessageId: Long,
    @SerializedName("MessageID")
    val messageId: Long,
    @SerializedName("UID")
    val uid: String
)
