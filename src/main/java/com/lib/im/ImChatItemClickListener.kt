/*
 * Handles taps on child views of chat list items, where kind selects the view this listener was
 * registered for. Most kinds forward straight to ImChatActivity or its chatViewModel. Kind 5
 * either opens paid content or starts payment, and the fallback resends a failed message. Kind 5
 * and the fallback share the activity's anchorId as their debounce key, so a tap on either one
 * within 1000 ms of the last accepted tap is ignored.
 */
package com.lib.im

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.lib.common.activity.preview.AppPreviewBean
import com.lib.common.entity.VideoPreview
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.MessagePayStatus
import com.lib.common.rong.message.MessageStatus
import com.lib.common.rong.message.PayType
import com.lib.common.rong.message.SimpleAudio
import com.lib.common.rong.message.SimpleImage
import com.lib.common.rong.message.SimplePayIM
import com.lib.common.rong.message.SimpleText
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession
import com.lib.common.utils.toFullUrl
import preview.MatrixHelper
import router.RouteNavigator

class ImChatItemClickListener(
    private val activity: ImChatActivity,
    private val kind: Int,
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            // The ImChatEventHandler with kind 8 is passed as the callback that writes the
            // conversation uid into the route's Postcard.
            0 -> RouteNavigator.navigate("/me/anchor_info", "IM", ImChatEventHandler(activity, 8))
            1 -> activity.chatViewModel.reload()
            // Kinds 2 and 4 both preview the image of the tapped item.
            2, 4 -> activity.previewImage(adapter, position)
            3 -> activity.onCallClick()
            5 -> {
                // Paid content is handled only for a tap that is not a repeat within a second (keyed by
                // anchorId).
                if (com.blankj.utilcode.util.DebouncingUtils.isValid(activity.anchorId, 1000L)) {
                    // The item must be a ConversionMessage. The safe cast makes taps on messages
                    // whose data is not a SimplePayIM do nothing.
                    val im = adapter.items[position] as ConversionMessage<*>
                    (im.data as? SimplePayIM)?.let { d ->
                        val url = d.url
                        // Any msgType other than IMAGE is tracked as a video click, although only
                        // IMAGE and VIDEO are opened below.
                        if (d.msgType == PayType.IMAGE.value) {
                            AnalyticsTracker.track(mapOf("action" to "im_privatevphoto_click"))
                        } else {
                            AnalyticsTracker.track(mapOf("action" to "im_privatevideo_click"))
                        }
                        // Paid content opens directly. An image with an empty url shows nothing,
                        // while a video url is passed on without a check.
                        if (d.payStatus == MessagePayStatus.PAID.value) {
                            when (d.msgType) {
                                PayType.IMAGE.value -> {
                                    if (url.isNotEmpty()) {
                                        AnalyticsTracker.track(mapOf("action" to "im_privatevphoto_pageview"))
                                        MatrixHelper.openPreview(activity, AppPreviewBean(url.toFullUrl()))
                                    }
                                }

                                PayType.VIDEO.value -> {
                                    val bundle = Bundle().apply {
                                        putParcelableArrayList("resource_list", ArrayList(listOf(VideoPreview(url))))
                                    }
                                    AnalyticsTracker.track(mapOf("action" to "im_privatevide_pageview"))
                                    com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, com.lib.common.preview.PreviewActivity::class.java)
                                }
                            }
                        } else {
                            // Unpaid content opens PayMessageActivity with the price, type, pay
                            // message id as Long, chat message id, url and conversation uid.
                            val intent = Intent(activity, PayMessageActivity::class.java).apply {
                                putExtra("key_price", d.price)
                                putExtra("key_pay_type", d.msgType)
                                putExtra("key_pay_message_id", d.payMsgId.toLong())
                                putExtra("key_message_id", im.messageId)
                                putExtra("key_url", url)
                                putExtra("data_uid", activity.chatViewModel.uidState.value)
                            }
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            else -> {
                Log.d("BaseActivity", "addOnItemChildClickListener====>$position")
                val msg = adapter.items[position] as ConversionMessage<*>
                // The debounce is checked first, so even a tap on a message that has not failed
                // uses up the one-second window. Only FAILED messages are resent: text and images
                // through sendMessage, audio through sendAudioMessage, and other data types are
                // ignored.
                if (com.blankj.utilcode.util.DebouncingUtils.isValid(activity.anchorId, 1000L) && MessageStatus.get(msg.messageStatus) == MessageStatus.FAILED) {
                    when (msg.data) {
                        is SimpleText, is SimpleImage -> activity.chatViewModel.sendMessage(msg)
                        is SimpleAudio -> activity.chatViewModel.sendAudioMessage(msg)
                    }
                }
            }
        }
    }
}
