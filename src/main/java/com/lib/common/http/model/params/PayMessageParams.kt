/*
 * The JSON body for unlocking a paid message; ImRemoteSource.payMessage serializes it with Gson.
 */
package com.lib.common.http.model.params

import com.google.gson.annotations.SerializedName

/**
 * Unlocks a paid photo/video message: the host who sent it, the chat message's id and the uid of
 * the user who pays.
 */
data class PayMessageParams(
    @SerializedName("AnchorID")
    val anchorId: Long,
    @SerializedName("MessageID")
    val messageId: Long,
    @SerializedName("UID")
    val uid: String
) {
    /**
     * Lets callers pass a numeric uid. It is stored as text, so 42 goes out as "UID": "42".
     */
    constructor(anchorId: Long, messageId: Long, uid: Int) : this(anchorId, messageId, uid.toString())
}
