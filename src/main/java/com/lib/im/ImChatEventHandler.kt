/*
 * Routes untyped event payloads into ImChatActivity and its chatViewModel, with kind choosing the
 * event and the type p1 is cast to. Most branches read chatViewModel.messages, build a changed
 * copy and hand it back through updateMessageList or addMessages, so the stored list is never
 * changed in place. Events for another conversation are filtered out by comparing a sender or
 * target id with chatViewModel.uidState. A payload of the wrong type for its kind throws
 * ClassCastException, except for failures inside kind 3's runCatching block, which are swallowed.
 */
package com.lib.im

import android.util.ArrayMap
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.lib.common.entity.AnchorStatusChange
import com.lib.common.entity.UserCoinChange
import com.lib.common.manager.AppUserManager
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.MessagePayStatus
import com.lib.common.rong.message.MessageStatus
import com.lib.common.rong.message.SimplePayIM
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message

class ImChatEventHandler(
    private val activity: ImChatActivity,
    private val kind: Int,
) : ((Any?) -> Any?) {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kinds 0, 14, 15, 16 and every unlisted kind all pass a raw Message to insertMessage;
            // only their log lines differ.
            0 -> activity.insertMessage(p1 as Message)

            1 -> {
                val msg = p1 as ConversionMessage<*>
                val targetId = activity.chatViewModel.uidState.value
                // Updates that belong to another conversation are ignored.
                if (msg.targetUserId == targetId) {
                    val list = activity.chatViewModel.messages.value.toMutableList()

                    // Searches from newest to oldest for the same local id; a local id of 0 on
                    // either side never counts as a match.
                    var index = -1
                    for (i in list.indices.reversed()) {
                        val item = list[i]
                        if (item.localMessageId != 0L && msg.localMessageId != 0L &&
                            item.localMessageId == msg.localMessageId
                        ) {
                            index = i
                            break
                        }
                    }

                    // Entries with messageId 0 are dropped after the index is found. If any of
                    // them came before the match, the old index would point too far, so the
                    // matched entry is looked up again afterwards.
                    val matched = if (index != -1) list[index] else null
                    list.removeIf { item ->
                        item.messageId == 0L
                    }
                    // The === test finds the exact matched object. Example: for [p with messageId
                    // 0, m] with m matched at 1, the removal leaves [m] and index becomes 0. If
                    // the matched entry itself had messageId 0, it was removed, index becomes -1,
                    // and the message is appended instead.
                    index = list.indexOfFirst { it === matched }
                    if (index != -1) {
                        var replaceIndex = -1
                        // Finds the TIME separator with the same messageId and sentTime so that
                        // its dataTime can be set from the message.
                        for (i in list.indices.reversed()) {
                            val item = list[i]
                            if (item.type == IMMessageType.TIME.value && msg.messageId == item.messageId && msg.sentTime == item.sentTime) {
                                replaceIndex = i
                                break
                            }
                        }
                        if (replaceIndex != -1) {
                            list[replaceIndex] = list[replaceIndex].copy(
                                sentTime = msg.sentTime,
                                dataTime = msg.sentTime
                            )
                        }
                        // The match is replaced in place, and the list is then sorted by ascending
                        // sentTime, so the updated message ends up in time order.
                        list[index] = msg
                        val binding = activity.binding
                        activity.chatViewModel.updateMessageList(list.sortedWith(compareBy<ConversionMessage<*>> { it.sentTime }))
                        binding.messageList
                    } else {
                        // With no surviving match, the message is added as a new entry.
                        activity.chatViewModel.addMessages(arrayOf(msg), false)
                    }
                    // Scrolls to the bottom after either path, but only for this conversation.
                    activity.scrollBottom(true)
                }
            }

            2 -> {
                // p1 holds message ids. Each message whose messageId is in it gets
                // MessageStatus.REND, and the others stay as they are. The match uses equals, so
                // the ids must be the same boxed type as messageId.
                val list = p1 as List<*>
                val newList = activity.chatViewModel.messages.value.toMutableList()
                    .map {
                        if (list.contains(it.messageId)) {
                            val status = MessageStatus.REND.value
                            it.copy(
                                messageStatus = status
                            )
                        } else {
                            it
                        }
                    }
                activity.chatViewModel.updateMessageList(newList)
            }

            3 -> {
                val list = p1 as List<*>
                runCatching {
                    val newList = activity.chatViewModel.messages.value.toMutableList()
                        .map {
                            if (list.contains(it.messageId)) {
                                // content is parsed as a ConversionMessageData envelope around a
                                // SimplePayIM. If any matching message fails to parse, runCatching
                                // ends the whole update, and no message in the batch is marked
                                // PAID.
                                val messageData = GsonUtils.fromJson<ConversionMessageData<SimplePayIM>>(
                                    it.content,
                                    object : TypeToken<ConversionMessageData<SimplePayIM>>() {}.type
                                )
                                val payIm = messageData
                                    .data
                                    .copy(
                                        payStatus = MessagePayStatus.PAID.value
                                    )
                                // content is re-serialised with its envelope so that the stored
                                // JSON and the parsed data agree on the paid status.
                                val json = GsonUtils.toJson(messageData.copy(data = payIm))

                                // The star-projected message has to be cast before copy can accept
                                // a SimplePayIM as data.
                                @Suppress("UNCHECKED_CAST")
                                (it as ConversionMessage<Any?>).copy(
                                    data = payIm,
                                    content = json,
                                )
                            } else {
                                it
                            }
                        }
                    activity.chatViewModel.updateMessageList(newList)
                }
            }

            4 -> {
                // Self-sent gift messages are removed when there is no payload or coin is zero or
                // more. Example: coin 0 removes them, while coin -5 leaves the list untouched.
                val data = p1 as UserCoinChange?
                if (data == null || data.coin >= 0) {
                    val list = activity.chatViewModel.messages.value.toMutableList()
                    list.removeIf {
                        it.type == IMMessageType.GIFT.value && it.isSelf()
                    }
                    activity.chatViewModel.updateMessageList(list)
                }
            }

            5 -> {
                val msg = p1 as Message
                val targetId = activity.chatViewModel.uidState.value
                if (msg.senderUserId == targetId) {
                    // Conversion gets the current user's uid and the conversation uid. A null
                    // result adds nothing, but unread status is still cleared below.
                    val data = msg.toConversionMessage(UserSession.getCurrentUid().toString(), targetId)
                    data?.let { list ->
                        activity.chatViewModel.addMessages(arrayOf(list), false)
                    }

                    activity.clearUnreadStatus()
                }
            }

            6 -> {
                val msg = p1 as ConversionMessage<*>
                val targetId = activity.chatViewModel.uidState.value
                // Same as kind 5, but the message arrives already converted.
                if (msg.senderUserId == targetId) {
                    activity.chatViewModel.addMessages(arrayOf(msg), false)

                    activity.clearUnreadStatus()
                }
            }

            // Both kinds remove the conversation and close the screen, and only kind 7 also blocks
            // the user.
            7, 12 -> {
                val targetId = activity.chatViewModel.uidState.value
                RongYunUtils.removeConversation(targetId)
                if (kind == 7) { RongYunUtils.blockUser(targetId) }
                activity.finish()
            }

            // This is the callback that ImChatItemClickListener kind 0 hands to navigation. It
            // puts the conversation uid on the Postcard as an Int under data_uid, and toInt throws
            // NumberFormatException for a non-numeric uid.
            8 -> (p1 as Postcard).withInt("data_uid", activity.chatViewModel.uidState.value.toInt())

            9 -> {
                // p1 maps user ids to AnchorStatusChange. Only the entry for the current
                // userInfo's uid is used, and the header is redrawn only when its status differs
                // from the stored apStatus.
                val data = p1 as ArrayMap<*, *>
                activity.userInfo?.let { user ->
                    (data[user.uid] as AnchorStatusChange?)?.let { status ->
                        if (activity.userInfo == null || status.status != activity.userInfo!!.apStatus) {
                            activity.userInfo?.apStatus = status.status
                            activity.userInfo?.let {
                                activity.updateUserInfo(it)
                            }
                        }
                    }
                }
            }

            10 -> {
                // History loads only while the list is still empty, so the event does not reload
                // messages that are already shown.
                if (activity.chatViewModel.messages.value.isEmpty()) {
                    activity.loadHistoryMessages()
                }
            }

            11 -> {
                // When p1 is true the call starts at once. When it is false, the call starts only
                // if camera and microphone permission are already granted, and otherwise nothing
                // happens.
                if (p1 as Boolean || NotificationPermissionHelper.hasCameraAndMicPermission(activity)) {
                    activity.startCall()
                }
            }

            13 -> {
                // When no cached profile exists for the id, apStatus falls back to 1, and then the
                // header is redrawn.
                val info = AppUserManager.getSimpleUserInfo(p1 as Int)
                activity.apStatus = info?.ApStatus ?: 1
                activity.refreshHeader()
            }

            14 -> {
                val msg = p1 as Message
                val targetId = activity.chatViewModel.uidState.value
                Log.d("BaseActivity", "Bus====>EVENT_INSERT_MESSAGE_SUCCESS==>${msg.senderUserId}--$targetId--targetId=${msg.targetId}")
                activity.insertMessage(msg)
            }

            15 -> {
                val msg = p1 as Message
                val targetId = activity.chatViewModel.uidState.value
                Log.d("BaseActivity", "Bus====>EVENT_SEND_MESSAGE_SUCCESS==>${msg.senderUserId}--$targetId--targetId=${msg.targetId}")
                activity.insertMessage(msg)
            }

            16 -> {
                val msg = p1 as Message
                val targetId = activity.chatViewModel.uidState.value
                Log.d("BaseActivity", "Bus====>EVENT_RECEIVE_USER_MEDIA_MESSAGE==>${msg.senderUserId}--$targetId")
                activity.insertMessage(msg)
            }

            else -> {
                // Any kind not listed above, including negative values, is handled as a received
                // custom message.
                val msg = p1 as Message
                val targetId = activity.chatViewModel.uidState.value
                Log.d("BaseActivity", "Bus====>EVENT_RECEIVE_USER_CUSTOM_MESSAGE==>${msg.senderUserId}--$targetId--${msg.targetId}")
                activity.insertMessage(msg)
            }
        }
        return Unit
    }
}
