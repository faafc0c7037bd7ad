/*
 * Groups permission helpers. requestPermission wraps XXPermissions into a single boolean callback.
 * showRunnable changes the notification permission state after a delay. RequestPermissionObserver
 * clears a held reference when its lifecycle owner is destroyed.
 */
package com.lib.common.utils

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

object PermissionUtils {

    enum class OpenNotificationType {
        IM_LIST,
        IM_PAGE
    }

    /**
     * Asks for [permissions] on [context] and hands [onResult] true once all are granted (at once
     * when they already are), false when any is refused.
     */
    fun requestPermission(context: Context, permissions: List<String>, onResult: (Boolean) -> Unit) {
        if (XXPermissions.isGranted(context, permissions)) {
            onResult(true)
            return
        }
        XXPermissions.with(context)
            .permission(*permissions.toTypedArray())
            .request(object : OnPermissionCallback {
                // allGranted is false when only part of the list was granted.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    onResult(allGranted)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    onResult(false)
                }
            })
    }

    /**
     * After 10 seconds, the state flow is set to false before the event flow emits true.
     */
    private suspend fun showRunnable() {
        delay(10000)
        NotificationPermissionHelper.notificationStateFlow.update { false }
        NotificationPermissionHelper.eventFlow.emit(true)
    }

    /**
     * Clearing the ref on destroy drops the object it points to, so it is not held past the
     * owner's life.
     */
    class RequestPermissionObserver(val dialogRef: Ref.ObjectRef<Any?>) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dialogRef.element = null
        }
    }
}
