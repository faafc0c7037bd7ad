/*
 * Animates a floating window's position toward a target point on the main thread. A caller sets
 * startTime, targetX and targetY and then posts this runnable. Each run changes the listener's
 * layoutParams in place, pushes them to the window manager, and reposts itself until 400 ms have
 * passed.
 */
package com.lib.live.service;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import kotlin.Result;

import app.kotlin.support.Unit;

public final class WindowMoveAnimator implements Runnable {
    /**
     * Must be set before the first run, because the elapsed time is measured from it.
     */
    public long startTime;
    public float targetY;
    public float targetX;
    public final FloatingTouchListener target;
    public final Handler handler;

    public WindowMoveAnimator(FloatingTouchListener floatingTouchListener) {
        this.target = floatingTouchListener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Moves the floating window toward the target position over 400 ms, reposting until done.
    @Override
    public final void run() {
        final FloatingTouchListener listener = this.target;
        try {
            // This is the share of the remaining distance covered on this frame, capped at 1. For
            // example, 100 ms gives 0.25, which moves x from 0 toward 200 to 50. Later frames
            // close larger shares of what is left, and once 400 ms have passed the window lands on
            // the target.
            float min = Math.min(1.0F, ((float) (System.currentTimeMillis() - this.startTime)) / 400.0F);
            WindowManager.LayoutParams params = listener.layoutParams;
            int x = params.x;
            int y = params.y;
            params.x = x + (int) ((this.targetX - x) * min);
            params.y = y + (int) ((this.targetY - y) * min);
            listener.windowManager.updateViewLayout(listener.container, params);
            // Stops reposting once the fraction reaches 1. An exception from updateViewLayout is
            // caught below, which also ends the loop.
            if (min < 1.0F) {
                this.handler.post(this);
            }
            Object result = Unit.instance; // Result.constructor-impl(value) is the value itself
        } catch (Throwable throwable) {
            Object result = kotlin.ResultKt.createFailure(throwable);
        }
    }
}
