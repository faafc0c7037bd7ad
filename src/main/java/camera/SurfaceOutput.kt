/*
 * Stores the completer of this output's close future on the output, so whoever closes the output
 * can complete that future.
 */
package camera

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A surface output whose close future is completed through [closeCompleter] (see
 * CallbackDispatcher kind 3).
 */
interface SurfaceOutput {
    var closeCompleter: CallbackToFutureAdapter.Completer<Any?>?
}
