/*
 * Tracks notification, camera and microphone permission state and starts the notification
 * permission request. notificationStateFlow is true while notification permission is missing. It
 * is seeded when the object is first used and updated by refreshNotificationState, which has to be
 * called after the user may have changed the setting. The checks choose a permission name by API
 * level, and reportNotificationOpen logs an analytics event before starting the request.
 */
package com.lib.common.utils

import android.Manifest
import android.content.Context
import android.os.Build
import com.hjq.permissions.XXPermissions
import app.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import permission.NotificationPermissionCallback

object NotificationPermissionHelper {
    // 是否开启通知
    var notificationEnabled = false

    /** Whether notification permission was already asked for in this session; the splash clears it. */
    var permissionRequested = false

    /**
     * Set once the user has closed or answered the chat list's notification prompt; the prompt then
     * stays hidden for the rest of the session.
     */
    @JvmField
    var anyAction = false

    /**
     * Computed once from the app context when the object first loads, so it goes stale until
     * refreshNotificationState runs.
     */
    @JvmField
    val notificationStateFlow = MutableStateFlow(!hasNotificationPermission(AppContext.getContext()))

    val eventFlow = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>()
    /**
     * events is the same MutableSharedFlow as eventFlow, so holders of either can emit.
     */
    val events = eventFlow

    // 当前需要的权限
    val requiredPermissions: ArrayList<String> = arrayListOf(
        if (Build.VERSION.SDK_INT < 33) {
            "android.permission.NOTIFICATION_SERVICE"
        } else {
            Manifest.permission.POST_NOTIFICATIONS
        },
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    val audioPermissions: ArrayList<String> = arrayListOf(Manifest.permission.RECORD_AUDIO)


    val notificationState: StateFlow<Boolean> = notificationStateFlow


    fun refreshNotificationState() {
        var oldValue: Boolean
        var newValue: Boolean
        // The permission is read again on each try, and compareAndSet repeats the loop if another
        // writer changed the value between the read and the write.
        do {
            oldValue = notificationStateFlow.value
            newValue = !hasNotificationPermission(AppContext.getContext())
        } while (!notificationStateFlow.compareAndSet(oldValue, newValue))
    }

    @JvmStatic
    fun hasCameraAndMicPermission(context: Context): Boolean {
        val permission = Manifest.permission.CAMERA
        // Both camera and microphone must be granted; if either is missing this returns false.
        return XXPermissions.isGranted(context, permission)
                && hasAudioPermission(context)
    }

    fun hasNotificationPermission(context: Context): Boolean {
        // Below API 33 a fixed permission name is checked through XXPermissions; from API 33 on,
        // POST_NOTIFICATIONS is checked.
        return if (Build.VERSION.SDK_INT < 33) {
            XXPermissions.isGranted(context, "android.permission.NOTIFICATION_SERVICE")
        } else {
            XXPermissions.isGranted(context, Manifest.permission.POST_NOTIFICATIONS)
        }
    }


    fun hasAudioPermission(context: Context) =
        XXPermissions.isGranted(context, arrayListOf(Manifest.permission.RECORD_AUDIO))


    fun reportNotificationOpen(
        type: PermissionUtils.OpenNotificationType,
        anchorId: String,
        userType: String,
        botType: String,
        realAnchorId: String
    ) {
        // IM_LIST tracks a bare open action, while IM_PAGE sends anchor and type and adds bot_type
        // and real_anchor_id only when userType is robot; the request then starts for either type.
        when (type) {
            PermissionUtils.OpenNotificationType.IM_LIST ->
                AnalyticsTracker.trackAction("open")
            PermissionUtils.OpenNotificationType.IM_PAGE ->
                AnalyticsTracker.track(hashMapOf(
                        "action" to "push_notification_open_im_click",
                        "anchor_id" to anchorId,
                        "type" to userType
                    ).apply {
                        if (userType == "robot") {
                            put("bot_type", botType)
                            put("real_anchor_id", realAnchorId)
                        }
                    }
                )
        }
        requestNotificationPermission()
    }


    fun requestNotificationPermission() {
        val perm = if (Build.VERSION.SDK_INT < 33) {
            "android.permission.NOTIFICATION_SERVICE"
        } else {
            Manifest.permission.POST_NOTIFICATIONS
        }
        // The request is tied to the current top activity, and its result goes to
        // NotificationPermissionCallback.
        val list = XXPermissions.with(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
        val ddd = NotificationPermissionCallback(perm)
        list.permission(perm)
        list.request(ddd)

    }

    /** The name the chat screen's state collector uses for showRunnable. */
    fun launchIfNotificationEnabled(scope: CoroutineScope) = showRunnable(scope)

    fun showRunnable(scope: CoroutineScope) {
        // Acts only while notificationState is true, which means notification permission is
        // missing.
        if (notificationState.value) {
            scope.launch {
            }
        }
    }

}
