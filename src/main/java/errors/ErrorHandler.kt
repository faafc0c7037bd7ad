/*
 * Logs a failed request's code and message under a numeric tag and does nothing else, so the
 * failure stays silent for the user.
 */
package errors

import app.common.DebugLog
import com.lib.common.http.Errors

/**
 * Error handler of a background request whose failure the user does not need to see; [kind]
 * tells the requests apart in the log (7 level table, 8 user info, 9 own user info).
 */
class ErrorHandler(private val kind: Int) : (Errors.NetworkError) -> Unit {
    override fun invoke(error: Errors.NetworkError) {
        // E.g. kind 9 with code 401 and message "denied" logs request[9] failed: code=401
        // msg=denied.
        DebugLog.logError("request[$kind] failed: code=${error.code} msg=${error.errorMessage}")
    }
}
