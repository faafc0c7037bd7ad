/*
 * Handles the cancel and confirm buttons of the account-restore AccountActionDialog. Type 0 sends
 * a restore-cancel analytics event and dismisses. Every other type runs onConfirm, sends a
 * restore-confirm event and dismisses. Both branches first apply a 500 ms gate using the timestamp
 * kept on the view given to the constructor.
 */
package com.lib.mine.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;

import androidx.datastore.preferences.protobuf.b0;

import callbacks.Action;

import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.common.widget.ShapeTextView;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class RestoreAccountDialogClickListener implements View.OnClickListener {
    /**
     * Any nonzero value, not just 1, selects the confirm branch.
     */
    public final int type;
    public final View view;
    public final AccountActionDialog dialog;

    public RestoreAccountDialogClickListener(ShapeTextView view, AccountActionDialog dialog, int type) {
        this.type = type;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The gate reads the constructor's view, not the onClick argument, so the
                    // timestamp stays tied to that view.
                    View target = this.view;
                    // Ignore clicks within 500 ms of the previous one, except on checkable views
                    if (b0.e(uptimeMillis, target) > 500L || target instanceof Checkable) {
                        // Stamping first means a rapid double tap produces one cancel event, not
                        // two.
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair<>("action", "me_restoreaccount_cancel_dialogclick")));
                        this.dialog.dismiss();
                    }
                    return;
                }
            default:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    View target = this.view;
                    if (b0.e(uptimeMillis, target) > 500L || target instanceof Checkable) {
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        AccountActionDialog accountActionDialog = this.dialog;
                        // The callback runs while the dialog is still showing, since dismiss comes
                        // last. If onConfirm is null, the event is still sent and the dialog still
                        // closes.
                        Action onConfirm = accountActionDialog.onConfirm;
                        if (onConfirm != null) {
                            onConfirm.invoke();
                        }
                        // The only difference from the cancel branch's event is this action
                        // string, which analytics uses to tell the buttons apart.
                        AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair<>("action", "me_restoreaccount_confirm_dialogclick")));
                        accountActionDialog.dismiss();
                    }
                    return;
                }
        }
    }
}
