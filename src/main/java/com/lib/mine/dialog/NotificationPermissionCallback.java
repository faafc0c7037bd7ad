package com.lib.mine.dialog;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.b_2;
import com.blankj.utilcode.util.w_2;
import com.lib.connect.dialog.NotificationGuideDialog;

/**
 * Permission result callback for the notification guide; the dialog closes only when notifications
 * turn out to be enabled.
 */
public final class NotificationPermissionCallback implements w_2 {
    public final NotificationGuideDialog dialog;

    public NotificationPermissionCallback(NotificationGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        // Checks the real notification state rather than trusting the callback, so a declined
        // request leaves the dialog open.
        if (NotificationManagerCompat.from(b_2.g()).areNotificationsEnabled()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void b() {}
}
