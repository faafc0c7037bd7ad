/*
 * When the app returns to the foreground, dismisses the held PromptDialog if notifications are now
 * enabled for the app; going to the background does nothing.
 */
package com.lib.mine.dialog;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;
import com.lib.connect.dialog.PromptDialog;

public final class NotificationPermissionCallback implements Utils.OnAppStatusChangedListener {
    public final PromptDialog dialog;

    public NotificationPermissionCallback(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onForeground(android.app.Activity activity) {
        // Checks app-wide notification state through the application context, not the activity
        // passed in.
        if (NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onBackground(android.app.Activity activity) {}
}
