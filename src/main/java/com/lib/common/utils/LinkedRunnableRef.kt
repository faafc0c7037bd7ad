/*
 * A doubly linked list node that keeps a posted runnable reachable while the posted wrapper links
 * to it only weakly. When the wrapper runs, it unlinks the node under the shared lock and then
 * runs the runnable, so each run leaves the chain.
 */
package com.lib.common.utils

import java.lang.ref.WeakReference
import java.util.concurrent.locks.Lock

/**
 * One link of the chain of runnables a weak handler (c0_2 kind 9) has posted. The chain holds the
 * runnable strongly while it waits; what is posted to the handler is [wrapper], which holds it
 * weakly, takes this link out of the chain and then runs it. The head link holds no runnable.
 * Every link of a chain shares [lock].
 */
class LinkedRunnableRef(val lock: Lock, val runnable: Runnable?) {
    var next: LinkedRunnableRef? = null
    var prev: LinkedRunnableRef? = null

    /**
     * The wrapper holds only weak references; the strong hold on the runnable comes from this node
     * staying in the chain.
     */
    val wrapper: Runnable = WeakRunnable(WeakReference(runnable), WeakReference(this))

    /** Takes this link out of its chain and returns its wrapper. */
    fun remove(): Runnable {
        lock.lock()
        try {
            // Null neighbours are skipped, so removing a node that is already unlinked changes
            // nothing and still returns the wrapper.
            prev?.next = next
            next?.prev = prev
            prev = null
            next = null
        } finally {
            lock.unlock()
        }
        return wrapper
    }

    private class WeakRunnable(
        private val delegate: WeakReference<Runnable?>,
        private val reference: WeakReference<LinkedRunnableRef>
    ) : Runnable {
        override fun run() {
            // The runnable is fetched before remove, because once the node leaves the chain
            // nothing else may hold it strongly.
            val runnable = delegate.get()
            reference.get()?.remove()
            runnable?.run()
        }
    }
}
