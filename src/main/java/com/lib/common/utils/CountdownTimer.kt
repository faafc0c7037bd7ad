/*
 * Runs a countdown on the main thread that calls onTick with the milliseconds left each interval
 * and onFinish once when time is up. Remaining time is measured against the clock from when
 * start() ran, so slow ticks do not push back the end. Given a Lifecycle, the timer observes it
 * and cancels its scope on ON_DESTROY. Without one, only the countdown running out ends it.
 */
package com.lib.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class CountdownTimer(
    private val lifecycle: Lifecycle? = null,
) : LifecycleEventObserver {

    private var scope: CoroutineScope? = null

    /**
     * The delay between ticks in milliseconds. It is read on every loop, so changing it mid-run
     * takes effect after the current delay.
     */
    var countDownInterval: Long = 1000L

    /**
     * The total duration, read on every loop, so setting it mid-run moves the end. With 0 or less,
     * the first check emits 0 and onFinish runs with no tick.
     */
    var millisInFuture: Long = 0L

    var onTick: ((Long) -> Unit)? = null

    var onFinish: (() -> Unit)? = null

    /** [millisInFuture] under the name the pairing screen (MatchActivity) sets. */
    var countDown: Long
        get() = millisInFuture
        set(value) {
            millisInFuture = value
        }

    /** [onTick] under the name the shared flow collector (androidx.databinding.v_2) uses. */
    var onTickAction: ((Long) -> Unit)?
        get() = onTick
        set(value) {
            onTick = value
        }

    /** [onFinish] under the name the shared flow collector (androidx.databinding.v_2) uses. */
    var onFinishAction: (() -> Unit)?
        get() = onFinish
        set(value) {
            onFinish = value
        }

    init {
        lifecycle?.addObserver(this)
    }

    fun start() {
        // Calling start() again cancels the running countdown first, so only one loop ticks at a
        // time.
        scope?.cancel()
        scope = null
        scope = CoroutineScope(Dispatchers.Main)
        scope?.launch {
            val startTime = System.currentTimeMillis()
            // Emits the remaining time every interval, ending with 0 once it has run out
            flow {
                while (true) {
                    val currentTime = System.currentTimeMillis()
                    val elapsed = currentTime - startTime
                    // Example: with 3000 and an interval of 1000, ticks arrive with about 3000,
                    // 2000 and 1000 left, then onFinish runs at about 3000 ms.
                    val remaining = millisInFuture - elapsed
                    if (remaining <= 0) {
                        emit(0L)
                        break
                    }
                    emit(remaining)
                    delay(countDownInterval)
                }
            }.collect { remaining ->
                if (remaining <= 0) {
                    onFinish?.invoke()
                } else {
                    onTick?.invoke(remaining)
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> Unit
            Lifecycle.Event.ON_START -> Unit
            Lifecycle.Event.ON_RESUME -> Unit
            Lifecycle.Event.ON_PAUSE -> Unit
            Lifecycle.Event.ON_STOP -> Unit
            Lifecycle.Event.ON_DESTROY -> {
                // After this, start() builds a fresh scope, but no observer is left to cancel it.
                lifecycle?.removeObserver(this)
                scope?.cancel()
                scope = null
            }
            Lifecycle.Event.ON_ANY -> Unit
        }
    }
}
