/*
 * Click listener for a RecodeActivity that throttles clicks on the view it was built with, then
 * acts by kind. Kind 0 navigates to "/im/chat" with a RecodePostcardAction and finishes the
 * activity. Kind 1 navigates to "/live/answer" with a StartCallAction and leaves the activity
 * open. Any other kind only finishes the activity. The time of the last accepted click is read and
 * written with UiHelpersKt against the stored view, not against the clicked view passed to
 * onClick.
 */
package com.lib.live.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.common.kotlin_ext.UiHelpersKt;

import router.RouteNavigator;

public final class ThrottledClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;
    public final RecodeActivity activity;

    public ThrottledClickListener(View target, RecodeActivity activity, int kind) {
        this.kind = kind;
        this.view = target;
        this.activity = activity;
    }

    // Each branch ignores repeat clicks within 500 ms unless the view is Checkable.
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final long now = SystemClock.uptimeMillis();
                final View target = this.view;
                // Example: if the last accepted click was at 1000 ms, clicks at 1400 and 1500 are
                // dropped (500 is not greater than 500), and a click at 1501 is accepted.
                if(now - UiHelpersKt.getTagTimestamp(target) > 500L || target instanceof Checkable) {
                    // The time is recorded before navigating, so a second tap made during
                    // navigation is already throttled.
                    UiHelpersKt.setTagTimestamp(target, now);
                    // Throws ClassCastException if the view for kind 0 is not an ImageView.
                    final ImageView clicked = (ImageView) target;
                    final RecodePostcardAction callback = new RecodePostcardAction(activity);
                    RouteNavigator.navigate("/im/chat", "PAGE_LIVE_RECORD", callback);
                    // Finishes only after the navigation request has been made.
                    activity.finish();
                }
                return;
            }
            case 1: {
                final long now = SystemClock.uptimeMillis();
                final View target = this.view;
                if(now - UiHelpersKt.getTagTimestamp(target) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, now);
                    final ImageView clicked = (ImageView) target;
                    final StartCallAction callback = new StartCallAction(activity);
                    // Unlike kind 0, this kind does not finish the activity after navigating.
                    RouteNavigator.navigate("/live/answer", "PAGE_LIVE_RECORD", callback);
                }
                return;
            }
        }
        // Reached only for kinds other than 0 and 1, because both cases return.
        final long now = SystemClock.uptimeMillis();
        final View target = this.view;
        if(now - UiHelpersKt.getTagTimestamp(target) > 500L || target instanceof Checkable) {
            UiHelpersKt.setTagTimestamp(target, now);
            // The view for these kinds must be a TextView, or this cast throws.
            final TextView clicked = (TextView) target;
            activity.finish();
        }
    }
}
