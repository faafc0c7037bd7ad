package com.lib.live.activity;

import functions.NoArgCallback;

import app.kotlin.support.Unit;

/**
 * Stateless and shared through INSTANCE. Invoking it only returns Unit.
 */
public final class NoOpAction implements NoArgCallback {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final Object invoke() {
        return Unit.instance;
    }
}
