/*
 * Receives a Boolean, hands it to the profile view's follow state and records an analytics event
 * carrying the anchor id and whether the profile is a bot. When a follow result is true, it also
 * broadcasts the anchor id on the global event_follow_user channel. Every value comes from the
 * view's view model, so its anchorId and userInfo should be set before this callback fires.
 */
package com.lib.mine.widget;

import kotlin.jvm.functions.Function1;
import com.lib.common.http.api.login.UserInfo;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.common.utils.Bus.EventBus;


import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.Unit;

public final class FollowClickListener implements Function1<Object, Object> {
    public final AnchorInfoView view;
    // 0: unfollow click, otherwise follow click
    public final int mode;

    public FollowClickListener(AnchorInfoView anchorInfoView, int mode) {
        this.mode = mode;
        view = anchorInfoView;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Boolean: null fails on unboxing and any other type throws
        // ClassCastException.
        switch (mode) {
            case 0:
                view.setFollowView(((Boolean) obj).booleanValue());
                AnalyticsTracker aT = AnalyticsTracker.INSTANCE;
                Pair<String, String> dp1 = new Pair<>("action", "achorprofile_unfollow_click");
                Pair<String, Integer> dp2 = new Pair<String, Integer>("anchor_id", view.getViewModel().anchorId);
                UserInfo userInfo = view.getViewModel().userInfo;
                String type = "anchor";
                // A missing userInfo counts as "anchor"; only a loaded profile whose isRobot is
                // true is tagged "bot".
                if (userInfo != null && userInfo.isRobot()) {
                    type = "bot";
                }
                aT.track(MapsKt.mapOf(new Pair[]{
                        dp1,
                        dp2,
                        new Pair<String, String>("anchor_type", type)   //anchor_type: bot / anchor
                }));
                return Unit.INSTANCE;
            default:
                // The follow branch tracks the click before updating the view, the reverse of the
                // unfollow branch's order.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AnalyticsTracker aT2 = AnalyticsTracker.INSTANCE;
                Pair<String, String> dp3 = new Pair<>("action", "achorprofile_follow_click");
                Pair<String, Integer> dp4 = new Pair<String, Integer>("anchor_id", view.getViewModel().anchorId);
                UserInfo userInfo2 = view.getViewModel().userInfo;
                String type2 = "anchor";
                if (userInfo2 != null && userInfo2.isRobot()) {
                    type2 = "bot";
                }
                aT2.track(MapsKt.mapOf(new Pair[]{
                        dp3,
                        dp4,
                        new Pair<String, String>("anchor_type", type2)   //anchor_type: bot / anchor
                }));
                view.setFollowView(booleanValue);
                // Only a true result is broadcast; false just updates the view.
                if (booleanValue) {
                    EventBus.with("event_follow_user").postGlobal(view.getViewModel().anchorId);
                }
                return Unit.INSTANCE;
        }
    }
}
