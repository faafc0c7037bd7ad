package com.lib.common.rong.message

import android.content.Context
import androidx.core.content.ContextCompat
import com.lib.common.R
import com.lib.common.database.entity.ConversionHistoryMessage
import com.lib.common.utils.UserSession

/**
 * One row of the chat screen: a message (or a TIME separator / local prompt) with its typed body.
 *
 * data is the body (SimpleText, SimpleImage, SimpleAudio, SimplePayIM, LiveGiftInfo ...), type its
 * IMMessageType value and content the raw text it was read from; messageData keeps the parsed
 * ConversionMessageData of server messages. messageId is the server's (or IM's) id, localMessageId
 * the id a message sent from this device has before the server answers. sentTime orders the list;
 * dataTime is the time shown for a separator. messageStatus is a MessageStatus value,
 * historyModelType a HistoryModelType value.
 */
data class ConversionMessage<T>(
    val data: T,
    val type: Int,
    val content: String,
    val messageData: ConversionMessageData<*>? = null,
    val extra: String = "",
    val senderUserId: String = "0",
    val messageId: Long = 0L,
    val avatar: String = "",
    val sentTime: Long = 0L,
    val targetUserId: String = "0",
    val messageStatus: Int = MessageStatus.SEND.value,
    val historyModelType: Int = HistoryModelType.ConversionMessageContent.value,
    val dataTime: Long = 0L,
    val localMessageId: Long = 0L,
) {
    /** Sent by the signed-in user. */
    fun isSelf(): Boolean = senderUserId == UserSession.getCurrentUid().toString()

    /** The sender's avatar, as the chat rows load it. */
    val avatarUrl: String
        get() = avatar

    /** Still on its way: the sending row shows its progress bar instead of the status label. */
    val isSending: Boolean
        get() = messageStatus == MessageStatus.SENDING.value

    /**
     * Background tint of a sent row's status label: the read colour once the peer has read the
     * message, otherwise 0 (no tint), as in the text rows.
     */
    fun messageBgTint(context: Context): Int =
        if (messageStatus == MessageStatus.REND.value) ContextCompat.getColor(context, R.color.userCardBlue) else 0

    /** Text of a sent row's status label: "Read" once the peer has read the message, else empty. */
    fun messageStatusContent(context: Context): CharSequence =
        if (messageStatus == MessageStatus.REND.value) context.getString(R.string.logo_fail) else ""
}

/** The row stored in the local history (conversion_history_message); id 0 lets Room assign one. */
fun ConversionMessage<*>.toConversionHistoryMessage(id: Long = 0L): ConversionHistoryMessage =
    ConversionHistoryMessage(
        id = id,
        messageId = messageId,
        senderUserId = senderUserId,
        targetUserId = targetUserId,
        type = type,
        content = content,
        extra = extra,
        sendTime = sentTime,
        messageStatus = messageStatus,
        historyModelType = historyModelType
    )

/**
 * copy under the names of SendMessageCollector's message model: sendTime is sentTime, status the
 * messageStatus, sentFrom the sender and anchorId the peer (the target of an outgoing message).
 */
fun <T> ConversionMessage<T>.copy(
    type: Int = this.type,
    content: String = this.content,
    messageId: Long = this.messageId,
    sendTime: Long = sentTime,
    status: Int = messageStatus,
    sentFrom: String = senderUserId,
    anchorId: String = targetUserId,
): ConversionMessage<T> = copy(
    type = type, content = content, messageId = messageId, sentTime = sendTime,
    messageStatus = status, senderUserId = sentFrom, targetUserId = anchorId
)
