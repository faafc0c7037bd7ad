package com.lib.live.viewmodel;

import kotlin.jvm.functions.Function1;
import handlers.CountdownTickListener;
import app.callbacks.CountdownFinishListener;

import androidx.lifecycle.ViewModel;

import com.lib.anchor.ext.AnchorEventDispatcher;
import com.lib.anchor.viewmodel.SuccessCallback;
import com.lib.common.component.BaseViewModelKt;
import com.lib.common.utils.CommonParams;
import com.lib.live.activity.CallErrorCallback;
import com.lib.live.activity.VideoAnswerCallback;
import com.lib.live.activity.WaitAnswerClickAction;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Each of the flags answerAccepted and answerRefused keeps its request from being sent twice while
 * one is already pending.
 */
public final class AnswerViewModel extends ViewModel {
    public int callStatus;
    public boolean answerAccepted;
    public boolean answerRefused;

    /**
     * Static so callers can pass the view model; success and error use fixed listeners rather than
     * caller-supplied ones.
     */
    public static void refuseAnswer(AnswerViewModel viewModel, int callId) {
        CountdownTickListener onSuccess = new CountdownTickListener(25);
        CountdownFinishListener onError = new CountdownFinishListener(16);
        // Set before the request starts, so a second tap during the request is ignored;
        // FlagResetCallback receives the view model.
        if (!viewModel.answerRefused) {
            viewModel.answerRefused = true;
            BaseViewModelKt.requestWithDefaults(viewModel,
                    new AnswerViewModel$refuseAnswer$3(CommonParams.buildRequestBody(MapsKt.mapOf(new Pair("call_id", callId))), null),
                    new FlagResetCallback(viewModel, onSuccess, 0),
                    new AnchorEventDispatcher(9, viewModel, onError));
        }
    }

    /**
     * The int is sent as call_id in the request body.
     */
    public final void acceptAnswer(int i, VideoAnswerCallback onSuccess, CallErrorCallback onError) {
        if (!this.answerAccepted) {
            this.answerAccepted = true;
            BaseViewModelKt.requestWithDefaults(this,
                    new AnswerViewModel$acceptAnswer$3(CommonParams.buildRequestBody(MapsKt.mapOf(new Pair("call_id", i))), null),
                    new FlagResetCallback(this, onSuccess, 1),
                    new AnchorEventDispatcher(10, this, onError));
        }
    }

    /**
     * The callback is cast to WaitAnswerClickAction, so any other Function1<Object, Object> passed here
     * throws ClassCastException.
     */
    public final void getUserInfo(Function1<Object, Object> waitAnswerClickAction, int userId) {
        BaseViewModelKt.requestWithDefaults(this,
                new AnswerViewModel$getUserInfo$2(userId, null),
                new SuccessCallback((WaitAnswerClickAction) waitAnswerClickAction, 9),
                new CountdownTickListener(26));
    }
}
