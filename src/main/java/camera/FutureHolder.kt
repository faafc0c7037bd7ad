/*
 * Lets the code that creates a future keep its completer on the owning object, so the future can
 * be finished later from elsewhere.
 */
package camera

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Holds the completer of the future it hands out (see CallbackDispatcher kind 2).
 */
interface FutureHolder {
    var completer: CallbackToFutureAdapter.Completer<Any?>?
}
