package com.lib.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * App-wide scopes, each built on first use with its own job; neither is cancelled with a screen.
 */
val mainScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
val ioScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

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
