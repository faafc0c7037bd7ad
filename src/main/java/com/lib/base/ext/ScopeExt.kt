package com.lib.base.ext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs block on the IO dispatcher in GlobalScope, so it is not cancelled with any screen; any
 * Throwable, including CancellationException, is passed to error or dropped when error is null.
 */
fun globalLaunchIO(
    block: suspend () -> Unit,
    error: (suspend (Throwable) -> Unit)? = null
) = GlobalScope.launch(Dispatchers.IO) {
    try {
        block()
    } catch (e: Throwable) {
        error?.invoke(e)
    }
}
