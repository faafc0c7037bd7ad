/*
 * Handles the two buttons of an InputDialog. Type 0 dismisses, and any other type dismisses and
 * then passes the dialog's current value, as a String, to its onConfirm. Both paths first pass a
 * 500 ms gate on the timestamp stored on the constructor's view.
 */
package com.lib.mine.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;

import androidx.datastore.preferences.protobuf.b0;

import callbacks.ValueAction;

import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.widget.ShapeTextView;
import com.lib.connect.dialog.InputDialog;

public final class InputDialogClickListener implements View.OnClickListener {
    /**
     * Zero picks the dismiss-only branch, and any other value picks the confirm branch.
     */
    public final int type;
    public final View view;
    public final InputDialog dialog;

    public InputDialogClickListener(ShapeTextView view, InputDialog dialog, int type) {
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
                    View target = this.view;
                    // Ignore clicks within 500 ms of the previous one, except on checkable views
                    if (b0.e(uptimeMillis, target) > 500L || target instanceof Checkable) {
                        // Stamped before dismissing, so a repeat tap while the dialog closes is
                        // compared with this click.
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
                        InputDialog dialog = this.dialog;
                        // Dismissed first, so the value is read after the dialog has closed. A
                        // null value skips the callback even though the dialog is already gone.
                        dialog.dismiss();
                        String value = (String) dialog.value;
                        if (value != null) {
                            // onConfirm is also checked for null, so with no callback the confirm
                            // button only closes the dialog.
                            ValueAction onConfirm = (ValueAction) dialog.onConfirm;
                            if (onConfirm != null) {
                                onConfirm.invoke(value);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
