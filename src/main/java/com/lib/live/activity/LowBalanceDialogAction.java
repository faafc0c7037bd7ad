/*
 * Dialog action for a ChatLiveActivity that ends the current call, reports the live session as
 * ended with reason "low_balance", tracks the close click, and then returns Unit.
 */
package com.lib.live.activity;

import kotlin.jvm.functions.Function0;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.live.ext.LiveActivityExtKt;


import kotlin.Pair;

import app.kotlin.support.Unit;

public final class LowBalanceDialogAction implements Function0<Object> {
    public final ChatLiveActivity activity;

    public final Object invoke() {
        int zero = ChatLiveActivity.ZERO;
        ChatLiveActivity chatActivity = this.activity;
        // NoOpAction is passed as the Function0 argument, so when endCall invokes it, nothing
        // happens.
        chatActivity.getCallViewModel().endCall(chatActivity.callId, NoOpAction.INSTANCE);
        LiveActivityExtKt.reportLiveEnd(chatActivity, "low_balance");
        AnalyticsTracker.INSTANCE.track(kotlin.collections.MapsKt.mapOf(new Pair<>("action", "matchb_close_dialogclick")));
        return Unit.instance;
    }

    public LowBalanceDialogAction(ChatLiveActivity activity) {
        this.activity = activity;
    }
}
