/*
 * Function that opens the chat route when invoked. It passes no second argument and a
 * ChatRouteAction built from the stored type with mode 1, and returns Unit.
 */
package com.lib.main.ext;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import router.RouteNavigator;

import com.lib.main.ChatRouteAction;

public final class ChatOpenAction implements Function0<Object> {
    public final int type;

    public ChatOpenAction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        RouteNavigator.navigate("/im/chat", null, new ChatRouteAction(this.type, 1));
        return Unit.INSTANCE;
    }
}
