/*
 * Three-argument function that casts its arguments to a View and two Floats, then returns the
 * shared Unit instance.
 */
package com.lib.live.service;

import kotlin.jvm.functions.Function3;

import android.view.View;

import app.kotlin.support.Unit;

public final class ViewFloatCallback implements Function3<Object, Object, Object, Object> {
    @Override
    public final Object invoke(Object view, Object x, Object y) {
        View target = (View) view;
        float offsetX = (Float) x;
        float offsetY = (Float) y;
        return Unit.instance;
    }
}
