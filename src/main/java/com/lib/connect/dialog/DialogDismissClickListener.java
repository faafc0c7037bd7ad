/*
 * Handles debounced clicks for two controls of a PromptDialog, with $t choosing the branch. Case
 * 0, for an ImageView, invokes the dialog's onExitClickListener as a no-argument function when it
 * is set and then dismisses the dialog. Every other $t, for a CommonMainColorButton, only
 * dismisses the dialog and leaves that listener alone.
 */
package com.lib.connect.dialog;

import kotlin.jvm.functions.Function0;
import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;



import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.widget.CommonMainColorButton;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int $t;
    public final View $this_setDebouncedClickListener;
    public final PromptDialog this$0;

    public DialogDismissClickListener(View view, PromptDialog promptDialog, int i) {
        this.$t = i;
        this.$this_setDebouncedClickListener = view;
        this.this$0 = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$t) {
            case 0:
                long currentTimeMillis = SystemClock.uptimeMillis();
                View view2 = this.$this_setDebouncedClickListener;
                // Ignore repeated clicks within 500 ms, checkable views always pass
                if ((currentTimeMillis - UiHelpersKt.getTagTimestamp(view2)) > 500 || (view2 instanceof Checkable)) {
                    UiHelpersKt.setTagTimestamp(view2, currentTimeMillis);
                    ImageView exit = (ImageView) view2;
                    PromptDialog promptDialog = this.this$0;
                    // The field must be null or a Function0, or this cast throws
                    // ClassCastException and the dialog is not dismissed.
                    Function0<Object> noArgCallback = (Function0<Object>) promptDialog.onExitClickListener;
                    if (noArgCallback != null) {
                        noArgCallback.invoke();
                    }
                    // Dismiss runs after the listener, whether or not one was set.
                    promptDialog.dismiss();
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
                    // Throws ClassCastException if the bound view is not a CommonMainColorButton.
                    CommonMainColorButton ok = (CommonMainColorButton) view3;
                    this.this$0.dismiss();
                    return;
                }
                return;
        }
    }
}
