/*
 * Handles clicks on the two buttons of a PromptDialog, with the button chosen by the type given at
 * construction. Type 0 only dismisses, and any other type dismisses and then runs the dialog's
 * onConfirm action. Both paths check a timestamp stored on the view passed to the constructor.
 */
package com.lib.mine.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;

import androidx.datastore.preferences.protobuf.b0;

import callbacks.Action;

import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.widget.ShapeTextView;
import com.lib.connect.dialog.PromptDialog;

public final class ActionDialogClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is the dismiss-only path, and every other value, not just 1,
     * takes the confirm path.
     */
    public final int type;
    public final View view;
    public final PromptDialog dialog;

    public ActionDialogClickListener(ShapeTextView view, PromptDialog dialog, int type) {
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
                    // Uses the constructor's view, not the clicked view passed to onClick, so the
                    // timestamp is read from and written to that view.
                    View target = this.view;
                    // Ignore clicks within 500 ms of the previous one, except on checkable views
                    if (b0.e(uptimeMillis, target) > 500L || target instanceof Checkable) {
                        // Stamping before dismiss means a second tap arriving while the dialog
                        // closes is measured against this click.
                        UiHelpersKt.setTagTimestamp(target, uptimeMillis);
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
                        PromptDialog promptDialog = this.dialog;
                        promptDialog.dismiss();
                        // onConfirm runs only after dismiss, so the dialog is already closed when
                        // it runs; a null onConfirm still leaves the dialog closed.
                        Action onConfirm = promptDialog.onConfirm;
                        if (onConfirm != null) {
                            onConfirm.invoke();
                        }
                    }
                    return;
                }
        }
    }
}
