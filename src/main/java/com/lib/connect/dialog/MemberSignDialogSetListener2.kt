/*
 * Copies every emitted notificationState value into the dialog's enable flag, suspending for as
 * long as it collects.
 */
package com.lib.connect.dialog

import com.lib.common.utils.NotificationPermissionHelper

private suspend fun MemberSignDialog.setListener() {
    NotificationPermissionHelper.notificationState.collect {
        enable = it
    }
}
