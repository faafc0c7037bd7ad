/*
 * Builds the notification channel for push and chat notifications, on Android 8.0 and later. The
 * function only returns the channel; it takes effect once a caller passes it to
 * NotificationManager.createNotificationChannel.
 */
package com.lib.common.kotlin_ext

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Id of the channel that push and chat notifications are posted on (PushManager). */
const val PUSH_CHANNEL_ID = "push_channel"

/**
 * The channel of push notifications: high importance with the default notification sound, to
 * match the maximum priority and default sound the notifications themselves ask for. Creating it
 * again with the same id only updates its name and description.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun createPushChannel(): NotificationChannel {
    // High importance lets notifications on this channel make a sound and appear as heads-up
    // notifications.
    val channel = NotificationChannel(PUSH_CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_HIGH)
    channel.description = "New messages and calls"
    channel.enableVibration(true)
    // On Android 8.0 and later, the sound set on the channel is the one that plays, not any sound
    // set on the notification itself.
    channel.setSound(
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    )
    return channel
}
