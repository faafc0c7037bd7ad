/*
 * Posts a system notification for a push, but only while the app is in the background.
 * sendNotification checks the app state and the text, then packs the push fields into an Intent
 * for TrampolineActivity. It then launches a coroutine that waits for loadImage's bitmap, builds
 * the notification on "push_channel", makes sure that channel exists on O and later, and posts it.
 * pushId serves as both the PendingIntent request code and the notification id. A second push with
 * the same id therefore replaces the first notification and its tap extras.
 */
package com.lib.main.push

import config.AppConfig
import app.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.lib.common.kotlin_ext.createPushChannel
import com.lib.common.manager.ActivityStateManager
import com.lib.main.R
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.app.NotificationManager
import android.app.PendingIntent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushManager {


    /**
     * Blocks an IO thread on Glide's future until the circle-cropped bitmap is ready. Any failure,
     * such as an empty URL, a bad URL or a network error, lands in the catch, which decodes the
     * bundled avatar instead, so callers get an image rather than an exception.
     */
    suspend fun loadImage(imageUrl: String): Bitmap {
        return withContext(Dispatchers.IO) {
            try {
                val futureTarget: FutureTarget<Bitmap> = Glide.with(AppContext.getContext())
                    .asBitmap()
                    .error(R.mipmap.img_user_avatar)
                    .placeholder(R.mipmap.img_user_avatar)
                    .circleCrop()
                    .load(imageUrl)
                    .submit()

                futureTarget.get()
            } catch (e: Throwable) {
                BitmapFactory.decodeResource(AppConfig.getContext().resources, R.mipmap.img_user_avatar)
            }
        }
    }


    fun sendNotification(
        pushId: Int,
        pushTitle: String,
        senderId: Int,
        pushContent: String,
        pushImage: String,
        anchorType: String,
        pushAction: Int,
        msgType: Int,
        pushShow: Boolean,
        realAnchorId: Int,
    ) {
        // Both checks must report background. If either one reports foreground, the push is
        // silently dropped, while FCMService still sends its status report.
        if (!ActivityStateManager.isAppForeground() && !ActivityStateManager.hasResumedActivity()) {
            //要判断app前台
            if (pushTitle.isEmpty() || pushContent.isEmpty()) return
            val intent =
                Intent(AppConfig.getContext(), TrampolineActivity::class.java).apply {
                    putExtra("actionType", pushAction)
                    putExtra("senderUserId", senderId)
                    putExtra("id", pushId)
                    putExtra("push", pushShow)
                    putExtra("msgType", msgType)
                    putExtra("anchorType", anchorType)
                    putExtra("realAnchorId", realAnchorId)
                }
            // With FLAG_UPDATE_CURRENT, a repeated pushId reuses the existing PendingIntent and
            // overwrites its extras. Android 12 and later requires an explicit mutability flag,
            // which is why FLAG_IMMUTABLE is added on S and above.
            val pendingIntent =
                PendingIntent.getActivity(
                    AppConfig.getContext(),
                    pushId,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )

            GlobalScope.launch {
                // Awaiting right after async makes this sequential: the notification is built only
                // after the image has loaded or fallen back to the avatar.
                val largeBitmap = async {
                    loadImage(pushImage)
                }.await()

                val defaultSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                // The same bitmap serves as both the large icon and the big picture.
                // bigLargeIcon(null) hides the large icon in the expanded view, so the image is
                // not shown twice there.
                val builder =
                    NotificationCompat.Builder(AppConfig.getContext(), "push_channel")
                        .setSmallIcon(R.mipmap.img_user_avatar)
                        .setLargeIcon(largeBitmap)
                        .setContentTitle(pushTitle)
                        .setContentText(pushContent)
                        .setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(largeBitmap)
                                .bigLargeIcon(null as Bitmap?)
                        )
                        .setAutoCancel(true)
                        .setSound(defaultSound)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX)

                val notificationManager =
                    AppConfig
                        .getContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // On O and later, a notification posted to a channel that does not exist is not
                // shown. Creating the channel again with the same id keeps the settings the user
                // has already chosen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // the channel itself is built by createPushChannel (an R8 outline call stood here)
                    notificationManager.createNotificationChannel(createPushChannel())
                }

                // All pushes with id 0 share one notification slot, so each one replaces the last.
                notificationManager.notify(pushId, builder.build())
            }
        }
    }
}
