/*
 * Wraps a no-argument lambda as a Runnable for Handler posting.
 */
package com.lib.base.ext

class BlockRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
