/*
 * Callback run with a match result. It stores the result's ping token on the view model and logs a
 * ping-success event. When the result carries a video-answer response, it also logs the call id
 * and hands that response to the live-call router, together with the match id and call parameters
 * captured at construction. The second argument is ignored, and the return value is always Unit.
 */
package com.lib.connect.viewmodel;

import kotlin.jvm.functions.Function2;
import com.lib.common.entity.CallCommonParams;
import com.lib.common.http.api.im.ImBusinessBean;
import com.lib.common.http.api.live.UserMatchData;
import com.lib.common.manager.LiveCallRouter;
import com.lib.common.utils.AnalyticsTracker;


import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.Unit;

public final class MatchPingHandler implements Function2<Object, Object, Object> {
    public final MatchViewModel viewModel;
    public final long matchId;
    public final CallCommonParams callParams;

    public MatchPingHandler(MatchViewModel matchViewModel, long matchId, CallCommonParams callCommonParams) {
        this.viewModel = matchViewModel;
        this.matchId = matchId;
        this.callParams = callCommonParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserMatchData data = (UserMatchData) obj;
        // Keep the ping token, report the ping and start the call when a call response came back.
        this.viewModel.pingToken = (data != null && data.getPingToken() != null) ? String.valueOf(data.getPingToken()) : "";
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        tracker.track(MapsKt.mapOf(new Pair<>("action", "dev_match_ping_success")));
        // The call-id event and the routing happen only when a response is present; a result
        // without one logs just the first event.
        ImBusinessBean.Data.VideoAnswerRespDTO resp = data != null ? data.getResp() : null;
        if (resp != null) {
            int callId = resp.getCallID();
            tracker.track(MapsKt.mapOf(new Pair<>("action", "dev_match_ping_success_id"), new Pair<>("call_id", Integer.valueOf(callId))));
            // The route kind is the literal "call", and matchId and callParams come from the
            // fields set when this handler was built.
            LiveCallRouter.INSTANCE.routeToLiveCall(resp, "call", this.matchId, this.callParams);
        }
        return Unit.INSTANCE;
    }
}
