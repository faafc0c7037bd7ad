/*
 * Sends an image in two steps: a preview message pointing at the local path is added first, then
 * the file is uploaded and a copy with the uploaded address is sent. Nothing is sent if conversion
 * gives null or the upload gives nothing.
 */
package com.lib.im

import com.blankj.utilcode.util.GsonUtils
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.SimpleImage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UploadUtils
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message

/**
 * 发送 图片消息
 */
internal suspend fun ImChatActivity.sendImageMessage(path: String) {

    val type = IMMessageType.IMAGE.value
    val messageData = ConversionMessageData(type, SimpleImage(path))
    val messageDataJson = GsonUtils.toJson(messageData)
    val senderUserId = UserSession.getCurrentUid().toString()
    var targetIdValue = chatViewModel.uidState.value
    val currentTime = System.currentTimeMillis()
    // Local clock plus offset, e.g. 1000 with offset 50 gives 1050, used as sent time, data time
    // and local id.
    val timestamp = currentTime + TimeUtils.timeOffset

    val sendMessage =
        Message().apply {
            this.senderUserId = senderUserId
            this.targetId = targetIdValue
            this.content = ConversionMessageContent.obtain(messageDataJson)
            this.sentStatus = Message.SentStatus.SENDING
        }.toConversionMessage(senderUserId, targetIdValue)
            ?.copy(
                sentTime = timestamp,
                dataTime = timestamp,
                localMessageId = timestamp,
            )


    // 先发一次消息 用于预览
    sendMessage?.also {
        chatViewModel.addMessages(arrayOf(it), false)
    }

    // A null upload result becomes empty and skips sending.
    val text = UploadUtils.uploadImage(path) ?: ""

    if (text.isNotEmpty() && sendMessage != null) {

        // Data and JSON content both take the uploaded address; the rest, including timestamps and
        // local id, stays as in the preview.
        val imageMessage = sendMessage.copy(
            data = SimpleImage(text),
            content = GsonUtils.toJson(messageData.copy(
                data = SimpleImage(
                    text,
                )
            )),
        )
        chatViewModel.sendMessage(imageMessage)

    }

}
