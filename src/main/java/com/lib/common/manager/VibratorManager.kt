/*
 * Wraps the system Vibrator for a looping alert pattern. The service is looked up lazily on the
 * first access to vibrator.value, and a null service turns both methods into no-ops.
 */
package com.lib.common.manager

import android.content.Context
import android.os.Build
import android.os.Vibrator
import com.lib.common.kotlin_ext.createVibrationEffect

object VibratorManager {

    /**
     * Exposed as Lazy, so callers reach the service through .value; the lookup runs once.
     */
    val vibrator: Lazy<Vibrator?> =
        lazy {
            optGetSystemService<Vibrator>(
                Context.VIBRATOR_SERVICE,
                screenApplicationContext
            )
        }

    fun vibrate() {
        if (vibrator.value?.hasVibrator() == true) {
            // For the array form the values alternate off and on, starting with a delay: wait 300
            // ms, vibrate 3000 ms, wait 300 ms, vibrate 3000 ms.
            val pattern = longArrayOf(300L, 3000L, 300L, 3000L)
            // Android O and above use VibrationEffect
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.value?.vibrate(pattern.createVibrationEffect())
            } else {
                // Repeat index 0 restarts the pattern from the start, so it loops until
                // cancelVibration is called.
                vibrator.value?.vibrate(pattern, 0)
            }
        }
    }

    fun cancelVibration() {
        vibrator.value?.cancel()
    }

    enum class VibrateType {
        /**较软*/
        Soft,

        /**较重*/
        Heavy,

        /**较轻*/
        Light,

        /**较长*/
        Long,
    }
}
