/*
 * Takes a value through Android's ValueCallback, casts it to String, and logs only null or a
 * redacted marker in place of its text.
 */
package app.auth;

import android.webkit.ValueCallback;

import app.common.DebugLog;

public final class AuthorizationCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String authorization = (String) value;
        DebugLog.logDebug("authorization======>" + (authorization == null ? null : "<redacted>"));
    }
}
