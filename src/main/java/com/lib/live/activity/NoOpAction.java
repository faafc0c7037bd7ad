/*
 * Shared Function0 that does nothing and returns Unit; LowBalanceDialogAction passes it to
 * endCall.
 */
package com.lib.live.activity;


import kotlin.jvm.functions.Function0;
import app.kotlin.support.Unit;

public final class NoOpAction implements Function0<Object> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final Object invoke() {
        return Unit.instance;
    }
}
