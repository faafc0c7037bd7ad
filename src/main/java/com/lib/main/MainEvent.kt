/*
 * Logs whatever a main-screen request or event hands back, tagged with its kind. Network errors go
 * to the error log and everything else goes to the debug log.
 */
package com.lib.main

import app.common.DebugLog
import com.lib.common.http.Errors

/**
 * Fallback handler of the main-screen requests and events, chosen by [kind] (which request or
 * event it serves). It logs what it gets: a request error with its code and message, any other
 * value as it is.
 */
class MainEvent(private val kind: Int) : (Any?) -> Unit, () -> Unit {

    override fun invoke(value: Any?) {
        if (value is Errors.NetworkError) {
            DebugLog.logError("MainEvent[$kind] code=${value.code} msg=${value.errorMessage}")
        } else {
            DebugLog.logDebug("MainEvent[$kind] $value")
        }
    }

    /**
     * The no-argument form logs null, so an event with no value still leaves a log line.
     */
    override fun invoke() = invoke(null)
}
