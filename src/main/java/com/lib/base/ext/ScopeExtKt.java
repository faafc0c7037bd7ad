/*
 * Holds two lazy values, mainScope and ioScope, each created on first read by its
 * CountdownFinishListener initializer. The two getters read them and cast the result to w_2.
 * launchGlobalIO passes the ioScope value and a ScopeExtKt$globalLaunchIO$1 that wraps the action
 * to y_2.q.
 */
package com.lib.base.ext;

import kotlin.jvm.functions.Function1;
import app.callbacks.CountdownFinishListener;


import app.kotlin.support.Lazy;

import kotlinx.coroutines.w_2;
import kotlinx.coroutines.y_2;

public abstract class ScopeExtKt {
    public static final Lazy mainScope = kotlin.a_2.a(new CountdownFinishListener(3));
    public static final Lazy ioScope = kotlin.a_2.a(new CountdownFinishListener(4));

    public static final w_2 getMainScope() {
        return (w_2) mainScope.getValue();
    }

    public static final w_2 getIoScope() {
        return (w_2) ioScope.getValue();
    }

    public static void launchGlobalIO(final Function1<Object, Object> action) {
        y_2.q(getIoScope(), null, new ScopeExtKt$globalLaunchIO$1(action, null, null), 3);
    }
}
