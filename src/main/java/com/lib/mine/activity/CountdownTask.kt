/*
 * A timer task that lowers a shared millisecond counter and writes the formatted remaining time
 * into a GemStoreDialog when prefix is 1, or a GemStoreActivity for any other prefix. The counter
 * is a Ref.LongRef, so the caller and every later run see the same value. The task never
 * reschedules itself, so how often it runs depends on how the caller schedules it. Once the
 * counter is no longer above zero, it hides the countdown's views and cancels itself.
 */
package com.lib.mine.activity

import app.common.utils.setVisibleOrGone
import android.os.Handler
import android.os.Looper
import com.lib.mine.dialog.GemStoreDialog
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/** Counts the remaining time down by 155 ms per run and shows it as mm:ss:xx until it runs out. */
/** Views are changed on the main thread, since TimerTask runs on the timer thread. */
private val mainHandler = Handler(Looper.getMainLooper())

class CountdownTask(
    private val currentMillis: Ref.LongRef,
    private val holder: Any,
    private val prefix: Int
) : TimerTask() {
    override fun run() {
        when (prefix) {
            1 -> {
                val dialog = holder as GemStoreDialog
                // A counter at or below zero, including one that starts at zero, goes straight to
                // the hide-and-cancel branch without being decremented.
                if (currentMillis.element > 0) {
                    currentMillis.element -= 155
                    // Example: 125000 left becomes 124845, which gives 124 seconds, so 2 minutes
                    // and 4 seconds, and 124845 % 100 = 45, shown as "02:04:45".
                    val totalSeconds = currentMillis.element / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    val milliseconds = currentMillis.element % 100
                    val timeStr = "%02d:%02d:%02d".format(minutes, seconds, milliseconds)
                    mainHandler.post {
                        dialog.viewBinding.timerText.text = timeStr
                    }
                } else {
                    mainHandler.post {
                        dialog.viewBinding.itemLayout.setVisibleOrGone(false)
                        dialog.viewBinding.titleLayout.setVisibleOrGone(false)
                        dialog.viewBinding.rv.setVisibleOrGone(false)
                    }
                    // cancel() stops further runs of this task on its Timer, but the hide already
                    // posted to the main thread still runs.
                    cancel()
                }
            }

            else -> {
                // Any prefix other than 1 casts holder to GemStoreActivity, so a holder of another
                // type throws ClassCastException on the timer thread.
                val activity = holder as GemStoreActivity
                if (currentMillis.element > 0) {
                    currentMillis.element -= 155
                    val totalSeconds = currentMillis.element / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    val milliseconds = currentMillis.element % 100
                    val timeStr = "%02d:%02d:%02d".format(minutes, seconds, milliseconds)
                    mainHandler.post {
                        activity.binding.timerText.text = timeStr
                    }
                } else {
                    mainHandler.post {
                        activity.binding.clLimit.setVisibleOrGone(false)
                    }
                    cancel()
                }
            }
        }
    }
}
