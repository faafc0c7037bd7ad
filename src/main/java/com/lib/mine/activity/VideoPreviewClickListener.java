/*
 * Handles clicks on three VideoPreviewActivity controls, chosen by the type given at construction.
 * Each branch accepts a click only when the view is Checkable or the check against a 500 ms window
 * passes, and records the click time on the stored view. Type 0 closes the activity, and type 1
 * navigates with a PostcardArgsSetter tied to the activity and the "private_video" source. Every
 * other type runs a SourcedCallback through UserSession.runIfPermitted, using a source chosen by
 * the activity's fromMatch flag.
 */
package com.lib.mine.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.datastore.preferences.protobuf.b0;

import calls.SourcedCallback;

import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.UserSession;

import router.Navigator;

public final class VideoPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final View view;
    public final VideoPreviewActivity activity;

    /**
     * The view given here must match the type: an ImageView for types 0 and 1, and a
     * LinearLayoutCompat for any other value, or the casts in onClick throw.
     */
    public VideoPreviewClickListener(final View view, final VideoPreviewActivity activity, final int type) {
        this.type = type;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View obj) {
        switch (this.type){
            case 0:
                final long uptimeMillis = SystemClock.uptimeMillis();
                final View view = this.view;
                // ignore repeated clicks within 500 ms unless the view is checkable
                if (b0.e(uptimeMillis, view) > 500L || view instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(view, uptimeMillis);
                    final ImageView imageView = (ImageView) view;
                    // finish is called on the activity captured at construction, not on whatever
                    // context the clicked view belongs to.
                    this.activity.finish();
                }
                return;
            case 1:
                final long uptimeMillis2 = SystemClock.uptimeMillis();
                final View view2 = this.view;
                if (b0.e(uptimeMillis2, view2) > 500L || view2 instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(view2, uptimeMillis2);
                    final ImageView imageView2 = (ImageView) view2;
                    // Unlike the default branch, this source string stays "private_video" even
                    // when the activity's fromMatch flag is set.
                    Navigator.navigateFrom(6, new PostcardArgsSetter(this.activity, 1), "private_video");
                }
                return;
            default:
                final long uptimeMillis3 = SystemClock.uptimeMillis();
                final View view3 = this.view;
                if (b0.e(uptimeMillis3, view3) > 500L || view3 instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(view3, uptimeMillis3);
                    final LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view3;
                    final VideoPreviewActivity activity3 = this.activity;
                    // Example: with fromMatch true both strings are "match_video", and with false
                    // both are "private_video", so from and scene always hold the same value.
                    final boolean fromMatch = activity3.fromMatch;
                    final String from = fromMatch ? "match_video" : "private_video";
                    final String scene = fromMatch ? "match_video" : "private_video";
                    // The callback runs only if UserSession.runIfPermitted allows it; the click
                    // timestamp has already been recorded either way.
                    UserSession.runIfPermitted(activity3, new SourcedCallback(from, 4, activity3, scene));
                }
                return;
        }
    }
}
