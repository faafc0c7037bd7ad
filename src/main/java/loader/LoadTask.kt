/*
 * Exposes what a load needs: its source, a host that supplies a Context, and untyped options.
 */
package loader

import android.content.Context

/**
 * A load whose [source] is a store.StoreOwner: its pending payload is handled with the host's
 * context and the task's [options].
 */
interface LoadTask {
    val source: Any?
    val host: Host
    val options: Any?

    interface Host {
        val context: Context
    }
}
