/*
 * Sends accept and refuse requests for a call, and fetches user info, through the shared request
 * helper. Accept and refuse each build a body holding only call_id. Each is guarded by its own
 * flag, set before the request starts, so another call is ignored while that flag is true. Success
 * and failure handling is left to the callback objects passed to the helper.
 */
package com.lib.live.viewmodel;

import kotlin.jvm.functions.Function1;
import handlers.CountdownTickListener;
import app.callbacks.CountdownFinishListener;

import androidx.lifecycle.ViewModel;

import com.lib.anchor.ext.AnchorEventDispatcher;
import com.lib.anchor.viewmodel.SuccessCallback;
import com.lib.common.component.BaseViewModelKt;
import com.lib.common.utils.CommonParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lib.live.activity.WaitAnswerClickAction;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AnswerViewModel extends ViewModel {
    public int callStatus;
    /**
     * Set by acceptAnswer before its request is sent. While it is true, further accept calls
     * return without sending anything.
     */
    public boolean answerAccepted;
    /**
     * Set by refuseAnswer before its request is sent. While it is true, further refuse calls
     * return without sending anything.
     */
    public boolean answerRefused;

    /**
     * The view model is passed in because this method is static. Its success and failure listeners
     * are created here from fixed codes and are not supplied by the caller.
     */
    public static void refuseAnswer(AnswerViewModel viewModel, int callId) {
        CountdownTickListener onSuccess = new CountdownTickListener(25);
        CountdownFinishListener onError = new CountdownFinishListener(16);
        if (!viewModel.answerRefused) {
            viewModel.answerRefused = true;
            BaseViewModelKt.requestWithDefaults(viewModel,
                    LiveRequestsKt.refuseAnswerRequest(CommonParams.buildRequestBody(MapsKt.mapOf(new Pair("call_id", callId)))),
                    new FlagResetCallback(viewModel, onSuccess, 0),
                    new AnchorEventDispatcher(9, viewModel, onError));
        }
    }

    public final void acceptAnswer(int i, Function1<Object, Unit> onSuccess, Function2<Object, Object, Object> onError) {
        if (!this.answerAccepted) {
            this.answerAccepted = true;
            BaseViewModelKt.requestWithDefaults(this,
                    LiveRequestsKt.acceptAnswerRequest(CommonParams.buildRequestBody(MapsKt.mapOf(new Pair("call_id", i)))),
                    new FlagResetCallback(this, onSuccess, 1),
                    new AnchorEventDispatcher(10, this, onError));
        }
    }

    /**
     * The callback is cast to WaitAnswerClickAction, so any other Function1<Object, Object> passed here
     * throws ClassCastException.
     */
    public final void getUserInfo(Function1<Object, Object> waitAnswerClickAction, int userId) {
        // No flag guards this request, so every call sends a new one.
        BaseViewModelKt.requestWithDefaults(this,
                LiveRequestsKt.userInfoRequest(userId),
                new SuccessCallback((WaitAnswerClickAction) (Object) waitAnswerClickAction, 9),
                new CountdownTickListener(26));
    }
}
