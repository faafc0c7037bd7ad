/*
 * Delivers a result in one of three modes fixed at construction: forward it to a wrapped consumer,
 * hand it to a diff callback, or drain every listener registered under a key in the shared
 * pending-request registry.
 */
package callbacks

import app.pool.Consumer
import com.lib.common.utils.DiffCallback
import requests.PendingRequests
import requests.RequestResult

import java.util.ArrayList

class ListenerCallback : Consumer {

    val mode : Int

    var target : Any? = null

    constructor() {
        mode = 0
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    override fun accept(value: Any?) {
        when (mode) {
            // A null value is replaced by RequestResult(-3), so the diff callback always receives
            // a result.
            1 -> {
                (target as DiffCallback).onResult(((value as RequestResult?) ?: RequestResult(-3)))
            }
            0 -> {
                ((target as Consumer?) ?: throw NullPointerException("Listener is not set.")).accept(value)
            }
            else -> {
                val result = value as RequestResult?

                val lock = PendingRequests.lock
                val listeners: ArrayList<*>

                // synchronize the registry to read and clear the list of listeners
                synchronized(lock) {
                    // If nothing is registered under the key, the call returns without notifying
                    // anyone. Removing the entry inside the lock means a second delivery for the
                    // same key finds nothing, and listeners are then called outside the lock.
                    listeners = PendingRequests.pending.getOrDefault(target as String, null) as ArrayList<*>? ?: return
                    PendingRequests.pending.remove(target as String)
                }

                var i = 0
                while (i < listeners.size) {
                    (listeners[i] as Consumer).accept(result)
                    i++
                }
            }
        }
    }
}
