package com.lib.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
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
     * After 10 seconds it sets the notification state to false, then emits true on the event flow.
     */
    private suspend fun showRunnable() {
        delay(10000)
        NotificationPermissionHelper.notificationStateFlow.update { false }
        NotificationPermissionHelper.eventFlow.emit(true)
    }

    /**
     * Clears the shared dialog reference when the owner is destroyed, so it no longer holds the
     * dialog.
     */
    class RequestPermissionObserver(val dialogRef: Ref.ObjectRef<Any?>) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dialogRef.element = null
        }
    }
}
