package app.common;

import android.content.Context;

import app.AppContext;

/**
 * Holder of the application context.
 */
public abstract class AppContextHolder {
    /**
     * Captured once when this class is initialised. It keeps whatever AppContext returned at that
     * time.
     */
    public static final Context appContext = AppContext.getContext();
}
