/*
 * Two static helpers with no shared state: the time since a view's last click stamp, and a service
 * lookup that refuses null.
 */
package androidx.datastore.preferences.protobuf;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.common.kotlin_ext.UiHelpersKt;

/**
 * The app's own merged static helpers (the minifier put them in this package): the click throttle's
 * elapsed time and the not-null ARouter service look-up.
 */
public final class b0 {
    private b0() {
    }

    /** Milliseconds from the last accepted click stamped on [view] (0 when none) to [now]. */
    public static long e(long now, View view) {
        // For example, now 1500 with a stamp of 1000 gives 500. With no stamp the result is now
        // itself.
        return now - UiHelpersKt.getTagTimestamp(view);
    }

    /** The ARouter service for [service]; a missing provider throws with [expression] as its message. */
    public static <T> T g(Class<? extends T> service, String expression) {
        T provider = ARouter.getInstance().navigation(service);
        // A null provider becomes an NPE that names the expression; for example, expression svc
        // gives the message svc must not be null.
        if (provider == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return provider;
    }
}
