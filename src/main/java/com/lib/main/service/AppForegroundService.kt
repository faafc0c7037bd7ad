/*
 * Keeps two flow collectors attached for the service's life. Configuration emissions start and
 * connect the IM client, and incoming IM messages become notifications through sendNotification.
 * On reaching the started state the service promotes itself to a data-sync foreground service. On
 * destroy it removes that notification and disconnects the IM client.
 */
package com.lib.main.service

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.lib.common.manager.AppUserManager
import com.lib.common.rong.RongYunUtils
import com.lib.common.utils.TimeUtils
import com.lib.connect.fragment.MatchPushHandler
import com.lib.main.R

import kotlinx.coroutines.launch

class AppForegroundService : LifecycleService() {
    companion object {
        const val notificationId = 0

        /**
         * Hands the sender id and preview text to an asynchronous user lookup, wrapped in a
         * MatchPushHandler.
         */
        fun sendNotification(id: Int, content: String) {
            AppUserManager.getSimpleUserByIdAsync(MatchPushHandler(content, 1), id)
        }
    }


    lateinit var binder: MainServiceBinder

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        binder = MainServiceBinder()
        // Collection is cancelled on destroy and restarts if the lifecycle returns to CREATED;
        // mode 0 picks the configuration branch.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                TimeUtils.mainConfigFlow.collect(ForegroundEventCollector(this@AppForegroundService, 0))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Mode 1 picks the message branch, running alongside the configuration collector.
                RongYunUtils.message().collect(ForegroundEventCollector(this@AppForegroundService, 1))
            }
        }




        // LifecycleService raises ON_START from onStart and onBind, so promotion happens on each
        // start or bind rather than in onCreate.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val channelId = "app_foreground_notification_channel"
                val notificationManager = NotificationManagerCompat.from(this@AppForegroundService.applicationContext)
                val channel = NotificationChannelCompat.Builder(
                    channelId,
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                )
                    .setName("Chat conversion data sync")
                    .setDescription("channel for foreground service notification")
                    .build()
                notificationManager.createNotificationChannel(channel)

                val notification = NotificationCompat.Builder(this@AppForegroundService.applicationContext, channelId).apply {
                    setSmallIcon(R.mipmap.ic_launcher)
                    setContentTitle("Chat conversion")
                    setContentText("Data sync")
                }.build()

                // Here hashCode() belongs to the observer object, not the service.
                val notifyID = hashCode() // 唯一通知编号
                ServiceCompat.startForeground(
                    this@AppForegroundService,
                    notifyID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            }

            // STOP_FOREGROUND_REMOVE also clears the notification before the IM connection is
            // closed.
            override fun onDestroy(owner: LifecycleOwner) {
                ServiceCompat.stopForeground(this@AppForegroundService, ServiceCompat.STOP_FOREGROUND_REMOVE)
                RongYunUtils.disconnect()
            }
        })
    }


}
