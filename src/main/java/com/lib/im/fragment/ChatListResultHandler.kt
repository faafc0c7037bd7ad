/*
 * Turns a batch of RongCloud conversations into chat list rows. invoke casts its first argument to
 * a list of Conversation and ignores the second. It adds the numeric target IDs to the fragment's
 * selectedIds, sets load-more from the batch size and requests user info through the view model.
 * Each conversation's latest message is then reduced to an IMMessageType, preview text and an
 * optional RobotMsg parsed from its extra JSON, and avatar, name, status and ban flag come from
 * AppUserManager's cache. Banned users are dropped, the fragment's conversations list is replaced
 * and the adapter refreshed, and the collected uids are posted on "event_anchor_info_im_list".
 */
package com.lib.im.fragment

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.GsonUtils
import com.lib.common.http.api.im.RobotMsg
import com.lib.common.manager.AppUserManager
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.CustomChatBean
import com.lib.common.rong.message.CustomMessageContent
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.PayType
import com.lib.common.utils.UserSession
import com.lib.im.bean.AllListBean
import com.lib.im.bean.ChatListBean

import app.common.DebugLog

import io.rong.imlib.model.Conversation
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

/**
 * 聊天列表的从融云获取到数据的回调。
 */
class ChatListResultHandler(@JvmField val fragment: ChatListFragment) :
    (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val messages = p1 as List<Conversation?>
        val targetIds = fragment.selectedIds
        try {
            // toInt throws on a non-numeric targetId, which jumps to the empty catch and skips
            // both the load-more setting and the selectedIds update for the whole batch.
            val cids: List<Int?> = messages.map { it?.targetId?.toInt() }
            // A batch under 100 is taken as the last page: 37 conversations turns load-more off,
            // while 100 leaves it on.
            if (cids.size < 100) {
                fragment.binding.refreshLayout.setEnableLoadMore(false)
            } else {
                fragment.binding.refreshLayout.setEnableLoadMore(true)
            }
            targetIds.addAll(cids.filterNotNull())
            DebugLog.logDebug("rongyun list ==》" + messages.size + "---" + targetIds.size)
        } catch (e: Throwable) {
        }
        // The user-info request is made only while the fragment is attached; the list below is
        // rebuilt either way.
        if (fragment.isAdded) {
            //获取用户信息
            (fragment.viewModel).getSimpleUserInfo(targetIds)
        }
        fragment.conversations.clear()
        val items = messages.map {
            // Defaults are TEXT, empty text and no robot message, and they stay for any other
            // message class and for any branch whose parsing throws.
            var type: IMMessageType = IMMessageType.TEXT
            var text: String = ""
            var robotMsg: RobotMsg? = null
            when (it?.latestMessage) {
                is TextMessage -> {
                    try {
                        // text is set before extra is parsed, so a bad or missing extra still
                        // leaves the preview text in place.
                        text = (it?.latestMessage as TextMessage).content

                        DebugLog.logDebug("lastMessage.extra===>" + (it?.latestMessage as TextMessage).extra)
                        robotMsg =
                            GsonUtils.fromJson((it?.latestMessage as TextMessage).extra, RobotMsg::class.java)
                    } catch (e: Throwable) {
                    }
                }

                is CustomMessageContent -> {
                    try {
                        text = (it?.latestMessage as CustomMessageContent).content ?: ""
                        // The raw JSON content stays as the preview text. Call reject, cancel and
                        // connect all become CALL_CANCEL, FOLLOW becomes SYSTEM, GIFT stays GIFT,
                        // and any other type keeps TEXT.
                        val customChatBean =
                            GsonUtils.fromJson(
                                (it?.latestMessage as CustomMessageContent).content,
                                CustomChatBean::class.java
                            )
                        val msgType = customChatBean.type
                        when (msgType) {
                            IMMessageType.CALL_REJECT.value, IMMessageType.CALL_CANCEL.value, IMMessageType.CALL_CONNECT.value -> {
                                type = IMMessageType.CALL_CANCEL
                            }

                            IMMessageType.FOLLOW.value -> {
                                type = IMMessageType.SYSTEM
                            }

                            IMMessageType.GIFT.value -> {
                                type = IMMessageType.GIFT
                            }
                        }

                        DebugLog.logDebug("lastMessage.extra===>" + (it?.latestMessage as CustomMessageContent).extra)
                        robotMsg =
                            GsonUtils.fromJson((it?.latestMessage as CustomMessageContent).extra, RobotMsg::class.java)
                    } catch (e: Throwable) {
                    }
                }

                is ImageMessage -> {
                    // A parse failure of extra leaves robotMsg null, as in the other branches.
                    type = IMMessageType.IMAGE
                    try {
                        robotMsg =
                            GsonUtils.fromJson((it?.latestMessage as ImageMessage).extra, RobotMsg::class.java)
                    } catch (e: Throwable) {
                    }
                }

                is ConversionMessageContent -> {
                    val dataJson = (it?.latestMessage as ConversionMessageContent).content ?: ""
                    // The TypeToken subclass supplies the full generic type, so data parses as
                    // Map<String, Any>, and a parse failure gives null so no branch below matches.
                    val cData: ConversionMessageData<Map<String, Any>>? = try {
                        GsonUtils.fromJson<ConversionMessageData<Map<String, Any>>>(
                            dataJson, ConversionDataTypeToken().getType()
                        )
                    } catch (e: Throwable) {
                        null
                    }
                    when (cData?.type) {
                        IMMessageType.CALL_REJECT.value, IMMessageType.CALL_CANCEL.value, IMMessageType.CALL_CONNECT.value -> {
                            type = IMMessageType.CALL_CANCEL
                        }

                        IMMessageType.FOLLOW.value -> {
                            type = IMMessageType.SYSTEM
                        }

                        IMMessageType.GIFT.value -> {
                            type = IMMessageType.GIFT
                        }

                        IMMessageType.PAY_IM.value -> {
                            // Gson reads JSON numbers in an untyped map as Double, so msg_type 2
                            // arrives as 2.0 and becomes 2. A missing or non-numeric value becomes
                            // 0, which gives PAY_IM_IMAGE unless 0 equals PayType.VIDEO.value.
                            val msgType = when (val msgType = cData.data["msg_type"]) {
                                is Double -> msgType.toInt()
                                is Int -> msgType
                                else -> 0
                            }
                            type =
                                if (msgType == PayType.VIDEO.value) IMMessageType.PAY_IM_VIDEO else IMMessageType.PAY_IM_IMAGE
                        }

                        IMMessageType.IMAGE.value -> {
                            type = IMMessageType.IMAGE
                        }

                        IMMessageType.AUDIO.value -> {
                            type = IMMessageType.AUDIO
                        }

                        // Only a TEXT payload sets preview text here; the other conversion types
                        // leave it empty.
                        IMMessageType.TEXT.value -> {
                            type = IMMessageType.TEXT
                            val textMsg = try {
                                cData.data["text"].toString()
                            } catch (e: Throwable) {
                                null
                            }
                            text = textMsg ?: ""
                        }
                    }
                }
            }
            it?.let {
                // A non-numeric targetId makes this lambda return null, and filterNotNull then
                // drops that row.
                val uid = it.targetId.toIntOrNull() ?: return@let null
                // lazyHelper collects every uid that gets a row, and that collection is what the
                // event at the end posts.
                fragment.lazyHelper.value.add(uid)
                // With online status enabled, the cached ApStatus is used, falling back to 1 for
                // an uncached user; with it disabled, the status is always 2.
                val apStatus = if (UserSession.isOnlineStatusEnabled()) {
                    AppUserManager.getSimpleUserInfo(uid)?.ApStatus ?: 1
                } else {
                    2
                }
                DebugLog.logDebug("status=====>" + apStatus)
                AllListBean(
                    0,
                    ChatListBean(
                        apStatus,
                        AppUserManager.getSimpleUserInfo(uid)?.HeadImage ?: "",
                        it.targetId, AppUserManager.getSimpleUserInfo(uid)?.NickName ?: "",
                        it.sentTime, text, type, it.unreadMessageCount, robotMsg,
                        AppUserManager.getSimpleUserInfo(uid)?.is_ban ?: false
                    )
                )
            }
        }.filterNotNull()
        val filterList = ArrayList<AllListBean>()

        items.forEach {
            // Only a ban flag that is true removes a row; is_ban defaults to false above, so users
            // missing from the cache are kept.
            if (!((it.data as? ChatListBean)?.isBan ?: false)) {
                filterList.add(it)
            }
        }
        fragment.conversations.addAll(filterList)
        // The list is rebuilt as a whole, so the adapter is refreshed in full rather than per
        // item.
        fragment.adapter.notifyDataSetChanged()
        com.lib.common.utils.Bus.EventBus.with<Any>("event_anchor_info_im_list")
            .post(fragment.lazyHelper.value, fragment.lifecycleScope)
        // Unit is returned only to satisfy the Any return type of the function interface.
        return Unit
    }
}
