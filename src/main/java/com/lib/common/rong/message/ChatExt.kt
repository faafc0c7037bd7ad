/*
 * Turns chat messages from three sources into the one ConversionMessage model: a live RongIM
 * Message, the server reply to a message this user just sent, and a row stored in the local
 * conversation history. Content is sorted into SDK text and image messages, custom messages whose
 * JSON holds a type and a plain content string, and conversion messages whose JSON holds type,
 * msg_id, send_time and a typed data object. The historyModelType saved with each result tells the
 * history mapper which of these parsers to run again. The live mapper returns null to drop content
 * it cannot read, while the history mapper puts a placeholder text in its place. Avatars come from
 * AppUserManager on every call.
 */
package com.lib.common.rong.message

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.lib.common.database.entity.ConversionHistoryMessage
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.manager.AppUserManager
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import org.json.JSONObject

/**
 * Returns null when the content class is not handled, the JSON cannot be parsed, or the type has
 * no branch, so callers must expect dropped messages. Each branch of the when sets the type, text
 * content, status and typed payload.
 */
fun Message.toConversionMessage(
    localSenderUserId: String,
    localTargetUserId: String,
    type: IMMessageType = IMMessageType.TEXT
): ConversionMessage<Any>? {
    // These start from the SDK message and the type argument, and the content branches below may
    // replace them.
    var finalType: Int = type.value
    var finalContent: String
    var finalSendTime = this.sentTime
    var finalMsgId = this.messageId.toLong()
    // When the sender is also the conversation target, the peer is whichever local id is not the
    // sender. For example, sender "7", targetId "7", local sender "3" and local target "7" give
    // "3". Otherwise targetId is used as is.
    val targetUserId: String = if (this.senderUserId == this.targetId) {
        if (this.senderUserId == localTargetUserId) {
            localSenderUserId
        } else {
            localTargetUserId
        }
    } else {
        this.targetId
    }
    val uid = this.senderUserId
    val extra = this.extra
    // A null, empty or non-numeric senderUserId looks up user 0, and a missing user
    // or picture gives an empty headImage.
    val headImage = AppUserManager.getSimpleUserInfo(uid = uid?.toIntOrNull() ?: 0)?.HeadImage ?: ""
    // Text, image and custom content overwrite this with REND. Conversion content keeps the status
    // the SDK reports.
    var sendMsgStatus = this.sentStatus.value
    val historyModelType: HistoryModelType
    var data: ConversionMessageData<*>? = null

    // The value of this when becomes the data field of the result. A branch that yields no payload
    // returns null from the whole function rather than building a message.
    var modelData: Any = when (val content = content) {
        is TextMessage -> {
            finalType = IMMessageType.TEXT.value
            historyModelType = HistoryModelType.TextMessage
            sendMsgStatus = MessageStatus.REND.value
            data = null
            val msg = content.content ?: ""
            finalContent = msg
            SimpleText(msg)
        }

        is ImageMessage -> {
            finalType = IMMessageType.IMAGE.value
            historyModelType = HistoryModelType.ImageMessage
            sendMsgStatus = MessageStatus.REND.value
            data = null
            // A missing media URL gives an empty content string and an empty SimpleImage, and the
            // message is still kept.
            val url = content.mediaUrl?.toString() ?: ""
            val msg = url
            finalContent = msg
            SimpleImage(url)
        }

        is CustomMessageContent -> {
            historyModelType = HistoryModelType.CustomMessageContent
            sendMsgStatus = MessageStatus.REND.value
            data = null
            val msg = content.content ?: ""
            finalContent = msg
            // Any exception from parsing the custom JSON, or from reading its fields, is caught,
            // and the branch then sees null.
            val chatdata = kotlin.runCatching {
                val chatData = GsonUtils.fromJson(msg, CustomChatBean::class.java)
                val imType = IMMessageType.get(chatData.type)
                return@runCatching when (imType) {

                    // For these types the content string is shown as plain text, and the result
                    // takes the type read from the JSON.
                    IMMessageType.TIME, IMMessageType.SYSTEM, IMMessageType.FOLLOW,
                    IMMessageType.CALL_CANCEL, IMMessageType.CALL_REJECT, IMMessageType.CALL_CONNECT -> {
                        val msgBean = chatData.content
                        finalType = imType?.value ?: -1
                        SimpleText(msgBean)
                    }

                    IMMessageType.GIFT -> {
                        finalType = IMMessageType.GIFT.value
                        // The gift content is a nested JSON string parsed as LiveGiftInfo, so a
                        // failed parse drops the message.
                        GsonUtils.fromJson(chatData.content, LiveGiftInfo::class.java)
                    }

                    else -> {
                        null
                    }
                }
            }.getOrNull()
            // A custom message of any type not listed above ends the whole conversion with null.
            chatdata ?: return null
        }

        is ConversionMessageContent -> {
            historyModelType = HistoryModelType.ConversionMessageContent
            val msg = content.content ?: ""
            finalContent = msg
            // Bad JSON gives a null object, so each field read below falls back to -1 rather than
            // throwing.
            val jsondata = kotlin.runCatching {
                JSONObject(msg)
            }.getOrNull()
            // getInt and getLong throw when a key is missing. runCatching turns that into -1, so a
            // payload without "type" reaches the else branch and returns null.
            val type: Int = kotlin.runCatching {
                jsondata?.getInt("type")
            }.getOrNull() ?: -1
            val msgId: Long = kotlin.runCatching {
                jsondata?.getLong("msg_id")
            }.getOrNull() ?: -1
            val time: Long = kotlin.runCatching {
                jsondata?.getLong("send_time")
            }.getOrNull() ?: -1
            // send time and message id carried in the JSON payload take over
            if (time != -1L) {
                finalSendTime = time
            }
            if (finalMsgId != -1L) {
                finalMsgId = msgId
            }
            // A type code with no matching IMMessageType leaves finalType at the value set from
            // the type argument.
            val imType = IMMessageType.get(type)
            imType?.let {
                finalType = it.value
            }
            when (imType) {
                // These types share the SimpleText data shape. A payload whose data field is
                // missing or null drops the message.
                IMMessageType.FOLLOW, IMMessageType.SYSTEM, IMMessageType.TEXT, IMMessageType.CALL_CANCEL, IMMessageType.CALL_REJECT, IMMessageType.CALL_CONNECT -> {
                    data = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleText>>(
                            msg, object : TypeToken<ConversionMessageData<SimpleText>>() {}.type
                        )
                    }.getOrNull()
                    data?.data ?: return null
                }

                // TIME markers keep the whole raw JSON as their text and carry no messageData.
                IMMessageType.TIME -> {
                    data = null
                    SimpleText(msg)
                }

                IMMessageType.IMAGE -> {
                    data = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleImage>>(
                            msg,
                            object : TypeToken<ConversionMessageData<SimpleImage>>() {}.type,

                            )
                    }.getOrNull()?.apply {
                        kotlin.runCatching {
                            if (finalMsgId != 0L) {
                                finalMsgId = msgId
                            }
                        }
                    }
                    // A parse failure or a null data field ends the conversion with null. The same
                    // holds for the audio and pay branches below.
                    data?.data ?: return null
                }

                IMMessageType.AUDIO -> {
                    data = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleAudio>>(
                            msg,
                            object : TypeToken<ConversionMessageData<SimpleAudio>>() {}.type,

                            )
                    }.getOrNull()?.apply {
                        kotlin.runCatching {
                            if (finalMsgId != 0L) {
                                finalMsgId = msgId
                            }
                        }
                    }
                    data?.data ?: return null
                }

                IMMessageType.GIFT -> {
                    data = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleGift>>(
                            msg,
                            object : TypeToken<ConversionMessageData<SimpleGift>>() {}.type,

                            )
                    }.getOrNull()
                    // Only the gift inside SimpleGift becomes the payload, not the wrapper. The
                    // send-response mapper unwraps gifts in the same way.
                    val simpledata = data?.data as? SimpleGift
                    simpledata?.gift ?: return null
                }

                IMMessageType.PAY_IM -> {
                    data = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimplePayIM>>(
                            msg,
                            object : TypeToken<ConversionMessageData<SimplePayIM>>() {}.type,

                            )
                    }.getOrNull()
                    data?.data ?: return null
                }

                else -> {
                    // An unknown type, or a payload with no type at all, is never shown.
                    return null
                }
            }
        }

        else -> return null
    }
    // Empty sender and target ids are stored as "0", so later lookups get a numeric id.
    return ConversionMessage(
        data = modelData,
        type = finalType,
        content = finalContent,
        messageData = data,
        extra = extra ?: "",
        senderUserId = if (uid.isEmpty()) "0" else uid,
        messageId = finalMsgId,
        avatar = headImage,
        sentTime = finalSendTime,
        targetUserId = if (targetUserId.isEmpty()) "0" else targetUserId,
        messageStatus = sendMsgStatus,
        historyModelType = historyModelType.value
    )
}

/**
 * Builds the local copy of a message this user just sent. The payload, type and target come from
 * the request params, and the id and send time come from the server reply. The status is always
 * SEND and the model type is ConversionMessageContent.
 */
fun SendIMMessageResponse.toConversionMessage(
    senderUserId: Int = UserSession.getCurrentUid(),
    params: SendIMMessageParams<*>
): ConversionMessage<Any> {
    val sendParams = params
    // The content is the params content serialized back to JSON, which the history mapper later
    // parses through its ConversionMessageContent branch by reading "type" from it.
    return ConversionMessage(
        data = sendParams.content.data.run {
            if (this is SimpleGift) {
                return@run this.gift
            }
            this
        } as Any,
        type = sendParams.content.type,
        content = GsonUtils.toJson(sendParams.content),
        extra = "",
        senderUserId = senderUserId.toString(),
        messageId = msgId,
        avatar = AppUserManager.getSimpleUserInfo(uid = senderUserId)?.HeadImage ?: "",
        sentTime = sendTime,
        targetUserId = sendParams.toUid.toString(),
        messageStatus = MessageStatus.SEND.value,
        historyModelType = HistoryModelType.ConversionMessageContent.value,
    )
}

/**
 * Unlike the live mapper this never returns null. Any parse failure or unknown type becomes
 * SimpleText("undefined type"), so every stored row still shows up. Type, ids, status and times
 * are copied from the row and not derived again.
 */
fun ConversionHistoryMessage.toConversionMessage(): ConversionMessage<Any> {
    // A stored value with no matching model type falls to the final else branch and gives the
    // placeholder.
    val historyModelType = HistoryModelType.get(this.historyModelType)
    var conversionData: ConversionMessageData<*>? = null
    val data: Any = when (historyModelType) {

        // Rows saved from SDK text and image messages hold the text or the URL directly in
        // content, so they are wrapped without any parsing.
        HistoryModelType.TextMessage -> {
            SimpleText(this.content)
        }

        HistoryModelType.ImageMessage -> {
            SimpleImage(this.content)
        }

        // This repeats the live custom-message parsing but does not touch the type, which is taken
        // from the stored row.
        HistoryModelType.CustomMessageContent -> {
            val chatdata = kotlin.runCatching {
                val chatData = GsonUtils.fromJson(this.content, CustomChatBean::class.java)
                val imType = IMMessageType.get(chatData.type)
                return@runCatching when (imType) {

                    IMMessageType.TIME, IMMessageType.SYSTEM, IMMessageType.FOLLOW,
                    IMMessageType.CALL_CANCEL, IMMessageType.CALL_REJECT, IMMessageType.CALL_CONNECT -> {
                        val msgBean = chatData.content
                        SimpleText(msgBean)
                    }

                    IMMessageType.GIFT -> {
                        GsonUtils.fromJson(chatData.content, LiveGiftInfo::class.java)
                    }

                    else -> null
                }
            }.getOrNull()
            // Here an unreadable custom row gets a placeholder, where the live mapper would return
            // null.
            chatdata ?: SimpleText("undefined type")
        }

        HistoryModelType.ConversionMessageContent -> {
            val jsondata = kotlin.runCatching {
                JSONObject(this.content)
            }.getOrNull()
            // A missing or unreadable "type" gives -1, which matches no type and leads to the
            // placeholder branch.
            val type: Int = kotlin.runCatching {
                jsondata?.getInt("type")
            }.getOrNull() ?: -1
            val imType = IMMessageType.get(type)
            when (imType) {
                IMMessageType.FOLLOW, IMMessageType.SYSTEM, IMMessageType.TEXT, IMMessageType.CALL_CANCEL, IMMessageType.CALL_REJECT, IMMessageType.CALL_CONNECT -> {
                    conversionData = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleText>>(
                            this.content,
                            object : TypeToken<ConversionMessageData<SimpleText>>() {}.type,

                            )
                    }.getOrNull()
                    // conversionData is only set in branches that parse a ConversionMessageData,
                    // and stays null for TIME and for unknown types.
                    conversionData?.data ?: SimpleText("undefined type")
                }

                // Matching the live mapper, a TIME row shows its whole stored JSON as text.
                IMMessageType.TIME -> {
                    SimpleText(this.content)
                }

                IMMessageType.IMAGE -> {
                    val tempData = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleImage>>(
                            this.content,
                            object : TypeToken<ConversionMessageData<SimpleImage>>() {}.type,

                            )
                    }.getOrNull()?.apply {
                        kotlin.runCatching {
                            // This writes the value of msgId, as it resolves inside apply, into
                            // the row's own messageId unless that id is 0. The result reads
                            // messageId afterwards, so it carries the new id, and the entity
                            // passed in is changed as well.
                            if (this@toConversionMessage.messageId != 0L) {
                                this@toConversionMessage.messageId = msgId
                            }
                        }
                    }
                    conversionData = tempData
                    tempData?.data ?: SimpleText("undefined type")
                }

                IMMessageType.AUDIO -> {
                    val tempData = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleAudio>>(
                            this.content,
                            object : TypeToken<ConversionMessageData<SimpleAudio>>() {}.type,

                            )
                    }.getOrNull()?.apply {
                        kotlin.runCatching {
                            if (this@toConversionMessage.messageId != 0L) {
                                this@toConversionMessage.messageId = msgId
                            }
                        }
                    }
                    conversionData = tempData
                    tempData?.data ?: SimpleText("undefined type")
                }

                IMMessageType.GIFT -> {
                    val tempData = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimpleGift>>(
                            this.content,
                            object : TypeToken<ConversionMessageData<SimpleGift>>() {}.type,

                            )
                    }.getOrNull()
                    conversionData = tempData
                    // A gift row gives the inner gift as data, while conversionData keeps the full
                    // parsed wrapper.
                    val simpleData = (tempData?.data) as? SimpleGift
                    simpleData?.gift ?: SimpleText("undefined type")
                }

                IMMessageType.PAY_IM -> {
                    val tempData = kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<SimplePayIM>>(
                            this.content,
                            object : TypeToken<ConversionMessageData<SimplePayIM>>() {}.type,

                            )
                    }.getOrNull()?.apply {
                        kotlin.runCatching {
                            if (this@toConversionMessage.messageId != 0L) {
                                this@toConversionMessage.messageId = msgId
                            }
                        }
                    }
                    conversionData = tempData
                    tempData?.data ?: SimpleText("undefined type")
                }

                else -> {
                    kotlin.runCatching {
                        GsonUtils.fromJson<ConversionMessageData<Map<String, Any>>>(
                            this.content,
                            object : TypeToken<ConversionMessageData<Map<String, Any>>>() {}.type,

                            )
                    }
                    SimpleText("undefined type")
                }


            }
        }

        else -> SimpleText("undefined type")
    }
    // The avatar is looked up again from the sender id on every call. A non-numeric id looks up
    // user 0, and a missing user gives an empty string. dataTime repeats the stored send time.
    return ConversionMessage(
        data = data,
        type = this.type,
        content = this.content,
        messageData = conversionData,
        extra = this.extra,
        senderUserId = this.senderUserId,
        messageId = this.messageId,
        avatar = AppUserManager.getSimpleUserInfo(uid = senderUserId.toIntOrNull() ?: 0)?.HeadImage ?: "",
        sentTime = this.sendTime,
        targetUserId = this.targetUserId,
        messageStatus = this.messageStatus,
        historyModelType = this.historyModelType,
        dataTime = this.sendTime

    )
}
