/*
 * Executes tasks in one of three ways chosen by mode, with target holding what that way needs.
 * Mode 0 sends tasks to an ExecutorService. Mode 1 posts them to a Handler and throws
 * RejectedExecutionException when the post fails. Other modes run them inline while a ThreadLocal
 * counts per-thread nesting depth. The Handler constructor selects mode 1. The Int constructor
 * builds a ThreadLocal for mode 2 and a single-thread executor for any other mode.
 */
package app.util

import android.os.Handler
import executors.ExecutorRegistry
import threads.SimpleThreadFactory
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

class TrampolineExecutor : Executor {

    val mode: Int
    val target: Any

    /**
     * Undoes execute's increment. Removing the entry when depth reaches 0 leaves no value behind
     * on the thread.
     */
    fun decrement() {
        @Suppress("UNCHECKED_CAST")
        val threadLocal = target as ThreadLocal<Int>
        val depth = (threadLocal.get() ?: 0) - 1
        if (depth == 0) {
            threadLocal.remove()
        } else {
            threadLocal.set(depth)
        }
    }

    override fun execute(runnable: Runnable) {
        when (mode) {
            0 -> (target as ExecutorService).execute(runnable)
            1 -> {
                val handler = target as Handler
                if (!handler.post(runnable)) {
                    throw RejectedExecutionException("$handler is shutting down")
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val threadLocal = target as ThreadLocal<Int>
                // A task that calls execute from inside its own run raises the depth, so the 16th
                // nested call goes to ExecutorRegistry.instance.executor instead of running
                // inline.
                val depth = (threadLocal.get() ?: 0) + 1
                threadLocal.set(depth)
                try {
                    // Run inline while the nesting is shallow, otherwise hand off to avoid deep recursion
                    if (depth <= 15) {
                        runnable.run()
                    } else {
                        ExecutorRegistry.instance.executor.execute(runnable)
                    }
                } finally {
                    // finally keeps the count balanced even when run throws or the hand-off is
                    // rejected.
                    decrement()
                }
            }
        }
    }

    constructor(handler: Handler) {
        mode = 1
        target = handler
    }

    constructor(mode: Int) {
        this.mode = mode
        target = when (mode) {
            2 -> ThreadLocal<Int>()
            else -> {
                Executors.newSingleThreadExecutor(SimpleThreadFactory(1))
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TrampolineExecutor? = null
    }
}
