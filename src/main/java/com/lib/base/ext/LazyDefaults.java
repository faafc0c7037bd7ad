/*
 * At class load this builds nine Kotlin lazy values from CountdownFinishListener initializers with
 * arguments 5 to 13. Only the one built with 11 is stored, in lazyDefault. Kotlin's lazy runs an
 * initializer only when its value is first read, so the discarded ones never run.
 */
package com.lib.base.ext;

import app.callbacks.CountdownFinishListener;

import kotlin.Lazy;

public abstract class LazyDefaults {
    public static final Lazy lazyDefault;

    static {
        // Only the eleventh lazy value is kept; the others are created and dropped.
        kotlin.LazyKt.lazy(new CountdownFinishListener(5));
        kotlin.LazyKt.lazy(new CountdownFinishListener(6));
        kotlin.LazyKt.lazy(new CountdownFinishListener(7));
        kotlin.LazyKt.lazy(new CountdownFinishListener(8));
        kotlin.LazyKt.lazy(new CountdownFinishListener(9));
        kotlin.LazyKt.lazy(new CountdownFinishListener(10));
        lazyDefault = kotlin.LazyKt.lazy(new CountdownFinishListener(11));
        kotlin.LazyKt.lazy(new CountdownFinishListener(12));
        kotlin.LazyKt.lazy(new CountdownFinishListener(13));
    }
}
