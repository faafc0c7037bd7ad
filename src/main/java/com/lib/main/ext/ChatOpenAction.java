package com.lib.main.ext;

import callbacks.NoArgCallback;
import app.kotlin.support.Unit;

import navigation.RouteNavigator;

import com.lib.main.ChatRouteAction;

/**
 * Opens the chat route and passes type to ChatRouteAction with mode 1.
 */
public final class ChatOpenAction implements NoArgCallback {
    public final int type;

    public ChatOpenAction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        RouteNavigator.navigate("/im/chat", null, new ChatRouteAction(this.type, 1), 14);
        return Unit.instance;
    }
}
