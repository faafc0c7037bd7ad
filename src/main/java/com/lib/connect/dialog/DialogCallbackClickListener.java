/*
 * Handles debounced clicks on two controls of a SignTaskRewardDialog, with $t choosing the branch.
 * Case 0 expects the bound view to be an ImageView, and every other value expects a
 * CommonMainColorButton. Both paths run the dialog's dismissCallback when it is set and then
 * dismiss the dialog, so the callback runs while the dialog is still showing.
 */
package com.lib.connect.dialog;

import kotlin.jvm.functions.Function0;
import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;



import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.widget.CommonMainColorButton;

public final class DialogCallbackClickListener implements View.OnClickListener {
    /**
     * A value of 0 picks the ImageView branch, and every other value falls to the default branch.
     */
    public final int $t;
    public final View $this_setDebouncedClickListener;
    public final SignTaskRewardDialog this$0;

    public DialogCallbackClickListener(View view, SignTaskRewardDialog signTaskRewardDialog, int i) {
        this.$t = i;
        this.$this_setDebouncedClickListener = view;
        this.this$0 = signTaskRewardDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$t) {
            case 0:
                // uptimeMillis counts up from boot, so changing the wall clock cannot reopen or
                // block the debounce window.
                long currentTimeMillis = SystemClock.uptimeMillis();
                View view2 = this.$this_setDebouncedClickListener;
                // Ignore repeated clicks within 500 ms, checkable views always pass
                if ((currentTimeMillis - UiHelpersKt.getTagTimestamp(view2)) > 500 || (view2 instanceof Checkable)) {
                    // The accepted time is stored before acting, so an accepted click at 1000 ms
                    // blocks one at 1400 ms (gap 400) but lets one at 1600 ms through (gap 600).
                    UiHelpersKt.setTagTimestamp(view2, currentTimeMillis);
                    // Throws ClassCastException if the bound view is not an ImageView, and the
                    // cast result is not otherwise used.
                    ImageView exit = (ImageView) view2;
                    SignTaskRewardDialog signTaskRewardDialog = this.this$0;
                    Function0<Object> noArgCallback = signTaskRewardDialog.dismissCallback;
                    if (noArgCallback != null) {
                        noArgCallback.invoke();
                    }
                    // Runs whether or not a callback was set.
                    signTaskRewardDialog.dismiss();
                    return;
                }
                return;
            default:
                long currentTimeMillis2 = SystemClock.uptimeMillis();
                View view3 = this.$this_setDebouncedClickListener;
                // Uses the same 500 ms window as case 0, keyed on the timestamp stored on this
                // view.
                if ((currentTimeMillis2 - UiHelpersKt.getTagTimestamp(view3)) > 500 || (view3 instanceof Checkable)) {
                    UiHelpersKt.setTagTimestamp(view3, currentTimeMillis2);
                    CommonMainColorButton confirm = (CommonMainColorButton) view3;
                    SignTaskRewardDialog signTaskRewardDialog2 = this.this$0;
                    Function0<Object> noArgCallback2 = signTaskRewardDialog2.dismissCallback;
                    if (noArgCallback2 != null) {
                        noArgCallback2.invoke();
                    }
                    signTaskRewardDialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
