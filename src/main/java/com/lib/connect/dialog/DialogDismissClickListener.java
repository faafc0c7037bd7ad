package com.lib.connect.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.b0;

import callbacks.NoArgCallback;

import com.lib.common.kotlin_ext.UiHelpers;
import com.lib.common.widget.CommonMainColorButton;

/**
 * Click listener for PromptDialog: mode 0 is the exit image, any other mode is the main colour
 * button. Both are debounced at 500 ms and both dismiss the dialog.
 */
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
                if (b0.e(currentTimeMillis, view2) > 500 || (view2 instanceof Checkable)) {
                    UiHelpers.setTagTimestamp(currentTimeMillis, view2);
                    ImageView exit = (ImageView) view2;
                    PromptDialog promptDialog = this.this$0;
                    // Only the exit path runs onExitClickListener, and it runs before dismiss. The
                    // button path just closes the dialog.
                    NoArgCallback noArgCallback = (NoArgCallback) promptDialog.onExitClickListener;
                    if (noArgCallback != null) {
                        noArgCallback.invoke();
                    }
                    promptDialog.dismiss();
                    return;
                }
                return;
            default:
                long currentTimeMillis2 = SystemClock.uptimeMillis();
                View view3 = this.$this_setDebouncedClickListener;
                if (b0.e(currentTimeMillis2, view3) > 500 || (view3 instanceof Checkable)) {
                    UiHelpers.setTagTimestamp(currentTimeMillis2, view3);
                    CommonMainColorButton ok = (CommonMainColorButton) view3;
                    this.this$0.dismiss();
                    return;
                }
                return;
        }
    }
}
