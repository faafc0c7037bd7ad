/*
 * Handles clicks on two controls of AlbumPreviewActivity, with the behaviour picked by the type
 * given at construction. Both branches debounce on the stored view. A click is accepted only when
 * more than 500 ms have passed since the timestamp kept on that view, or when the view is
 * Checkable, and each accepted click records the new time. Type 0 opens the chat route when the
 * activity's uid is nonzero; every other type runs an album menu action through
 * UserSession.runIfPermitted.
 */
package com.lib.mine.activity;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;


import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.UserSession;
import com.lib.mine.widget.AnchorInfoCallVIew;
import com.lib.mine.widget.AnchorInfoMessageView;

import router.RouteNavigator;

public final class AlbumPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final AlbumPreviewActivity activity;
    public final View view;

    /**
     * The view stored here, not the clicked view passed to onClick, is the one that is timestamped
     * and cast in each branch.
     */
    public AlbumPreviewClickListener(final ViewGroup view, final AlbumPreviewActivity activity, final int type) {
        this.type = type;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View obj) {
        switch (this.type){
            case 0:{
                final long uptimeMillis = SystemClock.uptimeMillis();
                final View view = this.view;
                // ignore repeated clicks within 500 ms unless the view is checkable
                if ((uptimeMillis - UiHelpersKt.getTagTimestamp(view)) > 500L || view instanceof Checkable) {
                    // Example: an accepted click at 1000 ms stores 1000. A click at 1300 has 300
                    // ms elapsed and is ignored, while one at 1600 passes.
                    UiHelpersKt.setTagTimestamp(view, uptimeMillis);
                    // This cast throws ClassCastException if type 0 is paired with a view that is
                    // not an AnchorInfoMessageView.
                    final AnchorInfoMessageView anchorInfoMessageView = (AnchorInfoMessageView) view;
                    final AlbumPreviewActivity activity = this.activity;
                    // With uid 0 the click is still recorded, because the timestamp is already
                    // updated, but nothing navigates.
                    if (activity.uid != 0) {
                        RouteNavigator.navigate("/im/chat", "photo", new AlbumPostcardAction(activity, 1));
                    }
                }
                return;
            }
            default:{
                final long uptimeMillis2 = SystemClock.uptimeMillis();
                final View view2 = this.view;
                if ((uptimeMillis2 - UiHelpersKt.getTagTimestamp(view2)) > 500L || view2 instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(view2, uptimeMillis2);
                    // This cast requires that every non-zero type is given an AnchorInfoCallVIew.
                    final AnchorInfoCallVIew anchorInfoCallVIew = (AnchorInfoCallVIew) view2;
                    final AlbumPreviewActivity activity2 = this.activity;
                    UserSession.runIfPermitted(activity2, new AlbumMenuAction(activity2, 2));
                }
                return;
            }
        }
    }
}
