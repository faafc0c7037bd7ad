/*
 * Handles debounced clicks for three controls of a MatchSuccessFragment, with $t choosing the
 * branch. Case 0 tracks the current bot id, removes the current card and shows whichever card is
 * current afterwards. Case 1 tracks and routes to the membership dialog route. Any other value
 * routes to that dialog or to the anchor info page of the current match, depending on
 * MatchConfig.isVipCard(0). Cases 0 and 1 use a 1000 ms debounce window and the default branch
 * uses 500 ms.
 */
package com.lib.connect.fragment;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.connect.entity.MatchUserInfo;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;

import app.common.DebugLog;
import matchconfig.MatchConfig;
import router.RouteNavigator;
import routing.RouteExtrasLambda;
import kotlin.Unit;

public final class MatchSuccessClickListener implements View.OnClickListener {
    /**
     * A value of 0 is the LinearLayout next control, 1 is the LinearLayout say-hi control, and
     * anything else is the FrameLayout video control.
     */
    public final int $t;
    public final View $this_setDebouncedClickListener;
    public final MatchSuccessFragment this$0;

    /**
     * Accepts any ViewGroup, but each branch casts it to the LinearLayout or FrameLayout it
     * expects, and the cast throws on a mismatch.
     */
    public MatchSuccessClickListener(ViewGroup viewGroup, MatchSuccessFragment matchSuccessFragment, int i) {
        this.$t = i;
        this.$this_setDebouncedClickListener = viewGroup;
        this.this$0 = matchSuccessFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$t) {
            case 0:
                long currentTimeMillis = SystemClock.uptimeMillis();
                View view2 = this.$this_setDebouncedClickListener;
                // Ignore repeated clicks within the interval, checkable views always pass
                if ((currentTimeMillis - UiHelpersKt.getTagTimestamp(view2)) > 1000 || (view2 instanceof Checkable)) {
                    UiHelpersKt.setTagTimestamp(view2, currentTimeMillis);
                    LinearLayout nextLayout = (LinearLayout) view2;
                    AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
                    MatchSuccessFragment matchSuccessFragment = this.this$0;
                    // Read before removal so that the event names the card the user acted on.
                    Integer currentUid = matchSuccessFragment.getCurrentUid();
                    instance.track(MapsKt.mapOf(new Pair[]{new Pair("action", "match_bot_matchcard_next_click"), new Pair("bot_id", currentUid)}));
                    // Removal must come first so that showCurrentCard displays the card that is
                    // current after the old one is gone.
                    matchSuccessFragment.removeCurrentCard();
                    matchSuccessFragment.showCurrentCard();
                    return;
                }
                return;
            case 1:
                long currentTimeMillis2 = SystemClock.uptimeMillis();
                View view3 = this.$this_setDebouncedClickListener;
                if ((currentTimeMillis2 - UiHelpersKt.getTagTimestamp(view3)) > 1000 || (view3 instanceof Checkable)) {
                    UiHelpersKt.setTagTimestamp(view3, currentTimeMillis2);
                    LinearLayout sayHiLayout = (LinearLayout) view3;
                    AnalyticsTracker instance2 = AnalyticsTracker.INSTANCE;
                    MatchSuccessFragment matchSuccessFragment2 = this.this$0;
                    Integer currentUid2 = matchSuccessFragment2.getCurrentUid();
                    instance2.track(MapsKt.mapOf(new Pair[]{new Pair("action", "match_bot_matchcard_sayhi"), new Pair("bot_id", currentUid2)}));
                    // The postcard initializer gets the fragment and 0 here, while the video
                    // branch passes 1, so the same route is set up differently for each source.
                    RouteNavigator.navigate("/match/members/ship/dialog_a", "match_sayhi", new MatchRobotPostcardInit(matchSuccessFragment2, 0));
                    return;
                }
                return;
            default:
                long currentTimeMillis3 = SystemClock.uptimeMillis();
                View view4 = this.$this_setDebouncedClickListener;
                if ((currentTimeMillis3 - UiHelpersKt.getTagTimestamp(view4)) > 500 || (view4 instanceof Checkable)) {
                    UiHelpersKt.setTagTimestamp(view4, currentTimeMillis3);
                    FrameLayout videoLayout = (FrameLayout) view4;
                    MatchSuccessFragment matchSuccessFragment3 = this.this$0;
                    matchSuccessFragment3.getClass();
                    // The vip check comes first, and when it holds, the match list is never read.
                    if (MatchConfig.INSTANCE.isVipCard(0)) {
                        DebugLog.INSTANCE.logDebug("MATCH_MEMBERS_SHIP_DIALOG===>viewOtherVideoParentClick=uid=" + matchSuccessFragment3.getCurrentUid());
                        RouteNavigator.navigate("/match/members/ship/dialog_a", "match_unlock", new MatchRobotPostcardInit(matchSuccessFragment3, 1));
                    } else {
                        Object result;
                        try {
                            ArrayList userInfoList = matchSuccessFragment3.getMatchList();
                            Integer uid = null;
                            MatchUserInfo info;
                            if (userInfoList != null) {
                                // get throws IndexOutOfBoundsException when currentIndex is
                                // outside the list, and the catch below absorbs it so the click
                                // does nothing.
                                info = (MatchUserInfo) userInfoList.get(matchSuccessFragment3.currentIndex);
                            } else {
                                info = null;
                            }
                            if (info != null) {
                                uid = info.getUid();
                            }
                            // A null uid still navigates, and only a uid of exactly -1 is skipped.
                            if (uid == null || uid.intValue() != -1) {
                                RouteNavigator.navigate("/me/anchor_info", "matchsuccess", new RouteExtrasLambda(uid, 13));
                            }
                            result = Unit.INSTANCE;
                        } catch (Throwable e) {
                            // Any Throwable from the lookup or the navigation is wrapped here
                            // instead of being propagated out of onClick.
                            result = ResultKt.createFailure(e);
                        }
                        // result: Unit, or the failure the click dropped
                    }
                    return;
                }
                return;
        }
    }
}
