/*
 * Routes clicks for a PromptDialog by the type fixed at construction. Cases 0, 2 and 4 send the
 * dialog's event name to the analytics tracker and then dismiss. Cases 1, 3 and any other value
 * call requestNotificationPermission, passing the dialog to itself, and leave it open. Every
 * branch first runs the same 500 ms gate, computed inline from the timestamp stored on the
 * constructor's view.
 */
package com.lib.mine.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;


import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.connect.dialog.PromptDialog;

/**
 * Click handler for a PromptDialog. Even types 0, 2 and 4 log the dialog's eventName
 * and dismiss; types 1, 3 and every other value call onActionClick. Type is the value passed in,
 * so adding a case changes which button does what.
 */
public final class ConnectDialogClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 4, including negatives, falls to the permission-request branch.
     */
    public final int type;
    public final View view;
    public final PromptDialog dialog;

    public ConnectDialogClickListener(View view, PromptDialog dialog, int type) {
        this.type = type;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Uses the view from the constructor, not the clicked view passed to onClick,
                    // so the stored timestamp belongs to that view.
                    View target = this.view;
                    // Ignore clicks within 500 ms of the previous one, except on checkable views
                    if ((uptimeMillis - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                        // Only accepted clicks update the stamp. For example, taps at 1000 ms and
                        // 1300 ms give a gap of 300, so the second is dropped, while a tap at 1600
                        // ms is compared against 1000 and runs. A gap of exactly 500 is also
                        // dropped because the test is strict.
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                        PromptDialog guideDialog = this.dialog;
                        // Tracks before dismissing, so the event name is read while the dialog is
                        // still showing.
                        tracker.trackAction(guideDialog.getEventName());
                        guideDialog.dismiss();
                    }
                    return;
                }
            case 1:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    View target = this.view;
                    if ((uptimeMillis - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        // This branch does not dismiss; the dialog stays open while permission is
                        // requested.
                        this.dialog.requestNotificationPermission(this.dialog);
                    }
                    return;
                }
            // Same effect as case 0: track the event name, then dismiss.
            case 2:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    View target = this.view;
                    if ((uptimeMillis - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                        PromptDialog guideDialog = this.dialog;
                        tracker.trackAction(guideDialog.getEventName());
                        guideDialog.dismiss();
                    }
                    return;
                }
            // Same effect as case 1: request notification permission without dismissing.
            case 3:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    View target = this.view;
                    if ((uptimeMillis - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        this.dialog.requestNotificationPermission(this.dialog);
                    }
                    return;
                }
            // Same effect as cases 0 and 2.
            case 4:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    View target = this.view;
                    if ((uptimeMillis - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                        PromptDialog guideDialog = this.dialog;
                        tracker.trackAction(guideDialog.getEventName());
                        guideDialog.dismiss();
                    }
                    return;
                }
            // Catches every type not listed, with the same effect as cases 1 and 3.
            default:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    View target = this.view;
                    if ((uptimeMillis - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        this.dialog.requestNotificationPermission(this.dialog);
                    }
                    return;
                }
        }
    }
}
