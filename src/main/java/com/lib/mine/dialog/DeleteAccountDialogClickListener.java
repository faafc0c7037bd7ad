/*
 * Handles the cancel and confirm buttons of the account-deletion AccountActionDialog. Type 0
 * records a cancel event and dismisses. Any other type runs the dialog's onConfirm, records a
 * confirm event, then dismisses. Each click must first pass a 500 ms gate based on a timestamp
 * stored on the constructor's view.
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

public final class DeleteAccountDialogClickListener implements View.OnClickListener {
    public final int type;
    public final View view;
    public final AccountActionDialog dialog;

    public DeleteAccountDialogClickListener(ShapeTextView view, AccountActionDialog dialog, int type) {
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
                    // The timestamp lives on the constructor's view, not on the view passed to
                    // onClick.
                    View target = this.view;
                    // Ignore clicks within 500 ms of the previous one, except on checkable views
                    if (b0.e(uptimeMillis, target) > 500L || target instanceof Checkable) {
                        // Stamped before tracking, so a quick second tap does not send a duplicate
                        // cancel event.
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
                        AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair<>("action", "me_deleteaccount_cancel_dialogclick")));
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
                        // onConfirm runs before dismiss, so the callback sees the dialog still
                        // showing. If onConfirm is null, the confirm event is still tracked and
                        // the dialog still closes.
                        Action onConfirm = accountActionDialog.onConfirm;
                        if (onConfirm != null) {
                            onConfirm.invoke();
                        }
                        // The map has a single "action" key, so renaming the value string changes
                        // the reported event.
                        AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair<>("action", "me_deleteaccount_confirm_dialogclick")));
                        accountActionDialog.dismiss();
                    }
                    return;
                }
        }
    }
}
