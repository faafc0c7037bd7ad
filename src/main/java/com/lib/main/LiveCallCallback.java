/*
 * Callback that works in two modes. In mode 0 it takes a Boolean, records which analytics action
 * applies, and navigates to the live screen. Any other mode takes a Postcard and attaches the user
 * under data_live_user_info.
 */
package com.lib.main;

import kotlin.jvm.functions.Function1;
import router.RouteNavigator;
import app.kotlin.support.Unit;

import com.alibaba.android.arouter.facade.Postcard;
import com.lib.common.entity.LiveUser;
import com.lib.common.utils.AnalyticsTracker;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LiveCallCallback implements Function1<Object, Object> {
    public final int mode;
    public final LiveUser user;

    public LiveCallCallback(LiveUser liveUser, int mode) {
        this.mode = mode;
        this.user = liveUser;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // True is tracked as autocall_call_dialog and false as autocall_call_dialogclick.
                // Navigation then happens in both cases.
                if (((Boolean) obj).booleanValue()) {
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "autocall_call_dialog")));
                } else {
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "autocall_call_dialogclick")));
                }
                // Hands navigate a mode 1 copy holding the same user, so that invoking it with a
                // Postcard fills in the route's extras.
                RouteNavigator.navigate("/live/live", "call", new LiveCallCallback(this.user, 1));
                break;
            default:
                ((Postcard) obj).withParcelable("data_live_user_info", this.user);
                break;
        }
        return Unit.instance;
    }
}
