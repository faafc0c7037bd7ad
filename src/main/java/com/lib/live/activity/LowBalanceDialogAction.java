package com.lib.live.activity;

import com.lib.common.utils.AnalyticsTracker;
import com.lib.live.ext.LiveActivityExtKt;

import functions.NoArgCallback;

import kotlin.Pair;

import app.kotlin.support.Unit;

public final class LowBalanceDialogAction implements NoArgCallback {
    public final ChatLiveActivity activity;

    public final Object invoke() {
        int zero = ChatLiveActivity.ZERO;
        ChatLiveActivity chatActivity = this.activity;
        // The call ends first, with a callback that does nothing, and then the end is reported as
        // low_balance.
        chatActivity.getCallViewModel().endCall(chatActivity.callId, NoOpAction.INSTANCE);
        LiveActivityExtKt.reportLiveEnd(chatActivity, "low_balance");
        AnalyticsTracker.track(AnalyticsTracker.INSTANCE,
                kotlin.collections.y_2.v(new Pair<>("action", "matchb_close_dialogclick")));
        return Unit.instance;
    }

    public LowBalanceDialogAction(ChatLiveActivity activity) {
        this.activity = activity;
    }
}
