/*
 * Routes emissions from the service's two flows by mode. In mode 0 each value is treated as
 * configuration, and the IM client is initialised again and connected. Every other mode treats
 * values as IM messages and turns supported ones into a notification preview. The sender id,
 * parsed as an integer, is the id passed to sendNotification. The preview is the message text or a
 * bracketed placeholder chosen by content type.
 */
package com.lib.main.service

import com.lib.common.http.api.main.MainConfigBean
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.CustomMessageContent
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.PayType
import com.lib.common.rong.message.SimplePayIM
import com.lib.common.rong.message.SimpleText
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.UserSession

import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

import kotlinx.coroutines.flow.FlowCollector

/**
 * One instance per flow; mode is fixed at construction and decides how every value is read.
 */
class ForegroundEventCollector(val service: AppForegroundService, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Any value that is not a MainConfigBean, including null, throws here.
                val bean = value as MainConfigBean
                // Each config emission initialises again and reconnects; a missing config or key
                // is passed on as an empty string.
                RongYunUtils.init(service.applicationContext, bean.ronConfig?.key ?: "")
                RongYunUtils.connect(UserSession.getImUid2())
            }
            else -> {
                // Values that are not a Message are ignored.
                if (value is Message) {
                    val message = value as Message
                    val nid = AppForegroundService.notificationId
                    // A non-numeric sender id cannot be used as a notification id, so the
                    // message is skipped and the collector keeps running.
                    val cid = message.senderUserId.toIntOrNull() ?: return
                    // Branches are tested top to bottom, so content matching CustomMessageContent
                    // is handled there before the ConversionMessageContent check; other content
                    // types send nothing.
                    when (val c = message.content) {
                        is TextMessage -> {
                            AppForegroundService.sendNotification(
                                cid,
                                c.content
                            )
                        }
                        is ImageMessage -> {
                            AppForegroundService.sendNotification(
                                cid,
                                "[Image]"
                            )
                        }
                        is CustomMessageContent -> {
                            AppForegroundService.sendNotification(
                                cid,
                                "[Message]"
                            )
                        }
                        is ConversionMessageContent -> {
                            val sid = UserSession.getCurrentUid().toString()
                            // Works out the peer id. With own uid 7, sender 9 and target 9 gives
                            // 7; sender 7 and target 7 gives 7; sender 9 and target 3 gives 3.
                            val tid = if (message.senderUserId == message.targetId) {
                                if (message.senderUserId == sid) {
                                    message.targetId
                                } else {
                                    sid
                                }
                            } else {
                                message.targetId
                            }
                            val cm = message.toConversionMessage(sid,tid)
                            // A null conversion result sends no notification.
                            if (cm!=null) {
                                when (IMMessageType.get(cm?.type)) {
                                    IMMessageType.TEXT -> {
                                        (cm.data as? SimpleText)?.let {
                                            AppForegroundService.sendNotification(cid, it.text)
                                        }
                                    }
                                    IMMessageType.IMAGE -> {
                                        AppForegroundService.sendNotification(
                                            cid,
                                            "[Image]"
                                        )

                                    }
                                    IMMessageType.PAY_IM -> {
                                        var content = "[Image]"
                                        // Only a video pay type changes the preview; any other pay
                                        // data, or none, keeps [Image].
                                        if ((cm.data as? SimplePayIM)?.msgType == PayType.VIDEO.value) {
                                            content = "[Video]"
                                        }

                                        AppForegroundService.sendNotification(cid, content)

                                    }
                                    else -> {
                                        AppForegroundService.sendNotification(
                                            cid,
                                            "[Message]"
                                        )


                                    }
                                }


                            }
                        }
                    }
                }
            }
        }

    }
}
