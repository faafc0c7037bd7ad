// Stand-in for the Kochava tracker SDK (com.kochava.tracker), which is not served: a plain
// analytics stand-in that checks the app GUID and keeps the start state; it sends nothing.
package com.kochava.tracker;

import android.content.Context;
import android.util.Log;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    private Context context;
    private String appGuid;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /** Starts the tracker; an empty GUID is refused with a log line, as the SDK does. */
    public synchronized void startWithAppGuid(Context context, String appGuid) {
        if (appGuid == null || appGuid.trim().isEmpty()) {
            Log.w("KVA/Tracker", "startWithAppGuid failed: invalid app GUID");
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appGuid = appGuid;
        Log.i("KVA/Tracker", "Host called API: Start With App GUID " + appGuid);
    }

    public synchronized boolean isStarted() {
        return appGuid != null && context != null;
    }
}
