/*
 * Runs a block on the main thread: immediately when already there, otherwise posted to the main
 * looper's queue.
 */
package com.lib.base.ext

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())


    fun runOnMainThread(block: () -> Unit) {
        if (isMainThread) block()
        else mainHandler.post(BlockRunnable(block))
    }

    val isMainThread get() = Thread.currentThread() == Looper.getMainLooper().thread

}
