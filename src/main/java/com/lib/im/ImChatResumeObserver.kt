/*
 * Each time the observed lifecycle resumes, asks the activity's chatViewModel to send read
 * receipts, then refreshes the notification state held by NotificationPermissionHelper.
 */
package com.lib.im

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lib.common.utils.NotificationPermissionHelper

class ImChatResumeObserver(
    val activity: ImChatActivity
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        activity.chatViewModel.sendReadReceipts()
        NotificationPermissionHelper.refreshNotificationState()
    }
}
