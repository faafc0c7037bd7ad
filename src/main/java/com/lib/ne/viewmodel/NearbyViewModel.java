package com.lib.ne.viewmodel;

import androidx.lifecycle.ViewModel;

import app.callbacks.DispatchFunction;
import com.lib.anchor.viewmodel.ResultCallback;
import com.lib.common.component.BaseViewModelKt;
import com.lib.main.MainEvent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * robotCache and robotList start empty and are filled by callbacks.
 */
public final class NearbyViewModel extends ViewModel {
    public final HashMap robotCache = new HashMap();
    public final ArrayList robotList = new ArrayList();

    public final void fetchATypeRobots(DispatchFunction callback) {
        // retryRequest is given 0 and 18 as passed-through arguments; success goes to callback via
        // ResultCallback.
        BaseViewModelKt.retryRequest(this, new NearbyViewModel$fetchATypeRobot$2(1, null), 0, new ResultCallback(this, callback, 3), new MainEvent(10), 18);
    }
}
