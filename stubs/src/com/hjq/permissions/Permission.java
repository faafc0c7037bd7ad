// Stand-in for XXPermissions (com.hjq.permissions, not served): the permission names it adds to the
// platform's, of which the app uses the notification switch.
package com.hjq.permissions;

public final class Permission {
    /** The app's notification switch; granted while notifications are enabled for the app. */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private Permission() {
    }
}
