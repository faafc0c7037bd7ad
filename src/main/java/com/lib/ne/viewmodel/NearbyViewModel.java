/*
 * Keeps a list of robot users and a string-keyed Boolean cache, and loads the list through a
 * retried network request.
 */
package com.lib.ne.viewmodel;

import androidx.lifecycle.ViewModel;

import com.lib.anchor.viewmodel.ResultCallback;
import com.lib.common.component.BaseViewModelKt;
import com.lib.common.http.api.login.UserInfo;
import com.lib.main.MainEvent;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NearbyViewModel extends ViewModel {
    /** Attempts made by fetchATypeRobots before it gives up. */
    private static final int ROBOT_RETRY_COUNT = 3;

    /**
     * getRobotCache returns this same map, so changes made by callers are seen by every holder of
     * this view model.
     */
    public final HashMap<String, Boolean> robotCache = new HashMap<>();
    public final ArrayList<UserInfo> robotList = new ArrayList<>();

    public final HashMap<String, Boolean> getRobotCache() {
        return robotCache;
    }

    /**
     * The lambda hands the Continuation straight to the suspend fetch function, which takes it as
     * its last argument, giving retryRequest the Function1 it expects.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void fetchATypeRobots(Function1<Object, Object> callback) {
        // retryRequest tries up to ROBOT_RETRY_COUNT times; success fills robotList and goes to
        // callback via ResultCallback.
        BaseViewModelKt.retryRequest(this, ROBOT_RETRY_COUNT,
                (Function1) (Object continuation) -> FetchATypeRobotKt.fetchATypeRobot((Continuation) continuation),
                new ResultCallback(this, callback, 3), new MainEvent(10), false);
    }
}
