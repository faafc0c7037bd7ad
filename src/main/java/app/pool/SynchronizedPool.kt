/*
 * Wraps SimplePool so acquire and release each run under one private lock, so several threads can
 * share the pool.
 */
package app.pool

import androidx.core.util.Pools.SimplePool

class SynchronizedPool(size: Int) : SimplePool<Any>(size) {
    private val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
