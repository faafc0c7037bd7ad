/*
 * Two top-level helpers: a LiveData observer bound to a lifecycle, and a fixed status value.
 */
package observe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes [data] for the lifetime of [owner], handing every value to [block].
 */
fun <T> observeV2V2(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) {
    // LiveData delivers values only while the owner is at least started, and removes the observer
    // once the owner is destroyed.
    data.observe(owner) { block(it) }
}

/**
 * Status shown on a robot match card: the matched users are available to call, so the card
 * always shows the online status (1).
 */
fun currentStatus(): Int = 1
