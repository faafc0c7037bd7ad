/*
 * Boolean-taking dialog callback whose mode decides which kind of activity it works on. Mode 0
 * treats the activity as a ChatLiveActivity: it continues matching and tracks the continue click,
 * whatever the Boolean is. Any other mode treats the activity as a WaitAnswerActivity and chooses
 * between the answer-timeout path and declining.
 */
package com.lib.live.activity;

import kotlin.jvm.functions.Function1;
import com.lib.common.component.BaseActivity;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.common.utils.NotificationPermissionHelper;
import com.lib.live.ext.LiveActivityExtKt;


import kotlin.Pair;

import kotlin.Unit;

public final class DialogShowCallback implements Function1<Object, Object> {
    public final int mode;
    public final BaseActivity activity;

    public DialogShowCallback(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                boolean confirmed = ((Boolean) value).booleanValue();
                // Throws ClassCastException if mode 0 is used with an activity that is not a
                // ChatLiveActivity.
                ChatLiveActivity chatActivity = (ChatLiveActivity) this.activity;
                LiveActivityExtKt.onContinueMatch(chatActivity);
                chatActivity.continueMatching();

                AnalyticsTracker.INSTANCE.track(kotlin.collections.MapsKt.mapOf(new Pair<>("action", "matchb_continue_dialogclick")));
                return Unit.INSTANCE;
            default:
                boolean granted = ((Boolean) value).booleanValue();
                WaitAnswerActivity answerActivity = (WaitAnswerActivity) this.activity;
                // Example: granted is false but camera and mic permissions are already held, so
                // onAnswerTimeout still runs; only with both checks false is the answer declined.
                if (granted || NotificationPermissionHelper.hasCameraAndMicPermission(answerActivity)) {
                    WaitAnswerActivity.onAnswerTimeout(answerActivity);
                } else {
                    // Passes false to declineAnswer on this path.
                    answerActivity.declineAnswer(false);
                }

                return Unit.INSTANCE;
        }
    }
}
