/*
 * Handles debounced clicks for two controls of a SignRewardDialog, with $t choosing the branch.
 * Case 0, on a TextView, tracks "vipsignin_reward_dialogclick" with the dialog's pageFrom and
 * totalNum and then dismisses the dialog. Any other $t, on an AppCompatImageView, dismisses the
 * dialog without tracking.
 */
package com.lib.connect.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.AnalyticsTracker;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SignInRewardClickListener implements View.OnClickListener {
    /**
     * A value of 0 picks the TextView branch, and all other values pick the AppCompatImageView
     * branch.
     */
    public final int $t;
    public final View $this_setDebouncedClickListener;
    public final SignRewardDialog this$0;

    public SignInRewardClickListener(View view, SignRewardDialog signRewardDialog, int i) {
        this.$t = i;
        this.$this_setDebouncedClickListener = view;
        this.this$0 = signRewardDialog;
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
                    // Throws ClassCastException if the bound view is not a TextView, before any
                    // event is sent.
                    TextView okTv = (TextView) view2;
                    AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
                    SignRewardDialog signRewardDialog = this.this$0;
                    String str = signRewardDialog.pageFrom;
                    // Read at click time, so the event carries totalNum as it is when the user
                    // taps, boxed into an Integer for the map.
                    int i = signRewardDialog.totalNum;
                    instance.track(MapsKt.mapOf(new Pair[]{new Pair("action", "vipsignin_reward_dialogclick"), new Pair("page_from", str), new Pair("num", Integer.valueOf(i))}));
                    // Runs only after the event is sent, so if track throws, the dialog stays
                    // open.
                    signRewardDialog.dismiss();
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
                    AppCompatImageView closeIcon = (AppCompatImageView) view3;
                    this.this$0.dismiss();
                    return;
                }
                return;
        }
    }
}
