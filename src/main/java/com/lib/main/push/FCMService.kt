/*
 * Turns Firebase data messages into local notifications and then tells the server the message was
 * received. The encrypted "msg" entry is decrypted with AESResponseInterceptor, parsed into
 * PushData, and stamped with the message's own "id" entry. It is then passed through the
 * companion's showPush to PushManager. The status report starts only after showPush returns. One
 * try block wraps decryption, parsing and id conversion, so a failure in any of them logs the
 * error and drops the message without a report.
 */
package com.lib.main.push

import com.blankj.utilcode.util.GsonUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lib.base.ext.ioScope
import com.lib.common.entity.PushData
import com.lib.common.http.API
import com.lib.common.http.aes.AESResponseInterceptor
import com.lib.common.utils.CommonParams
import kotlinx.coroutines.launch

class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages whose data map is empty are skipped entirely, so nothing is decrypted, shown or
        // reported for them.
        if (remoteMessage.data.isNotEmpty()) {
            /*1、这里做下解密
              2、然后通过消息显示为推送即可*/
            try {
                val s = remoteMessage.data["msg"]
                val msg =
                    s?.let {
                        AESResponseInterceptor.decrypt(it)
                    }

                val pushData = GsonUtils.fromJson<PushData>(
                    msg,
                    PushData::class.java
                )

                // The id comes from the plain data map, not the decrypted payload, and it
                // overwrites any id the payload carried. A missing id becomes 0. A non-numeric
                // value such as "abc" throws NumberFormatException into the outer catch, so
                // nothing is shown.
                val pushId = remoteMessage.data["id"]?.toInt() ?: 0
                pushData.let {
                    it.id = pushId
                    showPush(it)
                }
                // report the message status to the server
                if (pushId != 0) {
                    // The report runs on ioScope, so the message callback does not wait on the
                    // network. It can start before the notification appears, because PushManager
                    // posts from its own coroutine or may post nothing at all.
                    ioScope.launch {
                        // For example, an id of "17" sends msg_id 17 with msg_status 4.
                        val body = CommonParams.buildRequestBody(mapOf("msg_id" to pushId, "msg_status" to 4))
                        try {
                            API.updateMsgStatus(body)
                        } catch (e: Throwable) {
                            // a failed report is ignored
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Each null field becomes 0 or "" before the hand-off, and the push flag is always passed
         * as true. A null title or content therefore turns into an empty string, and
         * sendNotification then drops the notification.
         */
        fun showPush(data: PushData) {
            val pushId = data.id ?: 0
            val pushTitle = data.title ?: ""
            val pushContent = data.content ?: ""
            val pushImage = data.icon ?: ""
            val senderUserId = data.senderId ?: 0
            val pushShow = data.showType ?: 0
            val pushAction = data.jumpType ?: 0
            val msgType = data.msgType ?: 0
            val anchorType = data.anchorType ?: ""
            val realAnchorId = data.realAnchorId ?: 0

            PushManager.sendNotification(
                pushId,
                pushTitle,
                senderUserId,
                pushContent,
                pushImage,
                anchorType,
                pushAction,
                msgType,
                true,
                realAnchorId
            )
        }
    }
}
