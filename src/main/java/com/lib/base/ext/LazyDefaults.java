package com.lib.base.ext;

import app.callbacks.CountdownFinishListener;

import kotlin.Lazy;

public abstract class LazyDefaults {
    public static final Lazy lazyDefault;

    static {
        // Only the eleventh lazy value is kept; the others are created and dropped.
        kotlin.a_2.a(new CountdownFinishListener(5));
        kotlin.a_2.a(new CountdownFinishListener(6));
        kotlin.a_2.a(new CountdownFinishListener(7));
        kotlin.a_2.a(new CountdownFinishListener(8));
        kotlin.a_2.a(new CountdownFinishListener(9));
        kotlin.a_2.a(new CountdownFinishListener(10));
        // Only this seventh holder, built from argument 11, is kept in a field.
        lazyDefault = kotlin.a_2.a(new CountdownFinishListener(11));
        kotlin.a_2.a(new CountdownFinishListener(12));
        kotlin.a_2.a(new CountdownFinishListener(13));
    }
}
