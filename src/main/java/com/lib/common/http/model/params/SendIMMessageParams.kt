/*
 * Wraps a typed message content together with its receiver for ImRemoteSource.sendIMMessage, which
 * turns it into JSON with Gson.
 */
package com.lib.common.http.model.params

import com.google.gson.annotations.SerializedName

/**
 * A chat message to send with ImApi.sendIMMessage: conversation type (255 for the app's own
 * messages), receiver uid and content.
 */
data class SendIMMessageParams<T>(
    @SerializedName("ConversationType")
    val conversationType: Int = CONVERSATION_TYPE_APP,
    @SerializedName("ToUID")
    val toUid: Int,
    @SerializedName("Content")
    val content: IMMessageContentParams<T>
) {
    companion object {
        /**
         * The value used when a Kotlin caller leaves conversationType out.
         */
        const val CONVERSATION_TYPE_APP = 255
    }
}
