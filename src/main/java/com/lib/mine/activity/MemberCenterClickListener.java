/*
 * Handles clicks on two MemberCenterActivity controls, chosen by type. Type 0 accepts a click
 * after a 2000 ms window. It shows the sign dialog through the IMatchProvider service when
 * UserSession.getUser() is not empty and sign data is loaded; otherwise it reloads the activity's
 * view model. Any other type uses a 500 ms window, opens a subscriptions web page in a VIEW intent
 * and logs an analytics event. In both branches a Checkable view bypasses the window.
 */
package com.lib.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.datastore.preferences.protobuf.b0;

import com.lib.common.http.api.sign.SignData;
import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.modules.match.IMatchProvider;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.common.utils.UserSession;
import com.lib.common.viewmodel.CommonViewModel2;
import com.lib.common.widget.ShapeTextView;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MemberCenterClickListener implements View.OnClickListener {
    /**
     * 0 selects the sign dialog branch, and any other value selects the unsubscribe branch.
     */
    public final int type;
    public final MemberCenterActivity activity;
    public final View view;

    public MemberCenterClickListener(final View view, final MemberCenterActivity activity, final int type) {
        this.type = type;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View obj) {
        switch (this.type) {
            case 0:
                final long uptimeMillis = SystemClock.uptimeMillis();
                final View view = this.view;
                // ignore repeated clicks within 2 s unless the view is checkable
                if (b0.e(uptimeMillis, view) > 2000L || view instanceof Checkable) {
                    // The timestamp is stored before any of the checks below, so a click that ends
                    // up doing nothing still starts a new window.
                    UiHelpersKt.setTagTimestamp(view, uptimeMillis);
                    final LinearLayout linearLayout = (LinearLayout) view;
                    final MemberCenterActivity activity = this.activity;
                    // A non-empty user with null signData does nothing further; the reload happens
                    // only when the user is empty.
                    if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(UserSession.getUser())) {
                        final SignData signData = CommonViewModel2.signData;
                        if (signData != null) {
                            ((IMatchProvider) b0.g(IMatchProvider.class, "navigation(...)")).showSignDialog(activity, signData, "vip");
                        }
                    } else {
                        ((CommonViewModel2) activity.viewModelLazy.getValue()).reload();
                    }
                }
                return;
            default:
                final long uptimeMillis2 = SystemClock.uptimeMillis();
                final View view2 = this.view;
                // This branch uses a 500 ms window, a quarter of type 0's.
                if (b0.e(uptimeMillis2, view2) > 500L || view2 instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(view2, uptimeMillis2);
                    // This cast requires the view for non-zero types to be a ShapeTextView.
                    final ShapeTextView shapeTextView = (ShapeTextView) view2;
                    final Uri parse = Uri.parse("https://play.google.com/store/account/subscriptions");
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the VIEW intent, and in that case the tracking call below is skipped.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                    // The event map carries a single "action" entry naming the unsubscribe click.
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair<>("action", "me_vipcenter_unsub_click")));
                }
                return;
        }
    }
}
