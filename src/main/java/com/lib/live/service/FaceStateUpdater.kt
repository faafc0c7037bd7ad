/*
 * Switches the floating face view between its face-present and no-face states from one
 * face-detection count, running on the main thread. A positive count hides the no-face hint,
 * clears the service's noFaceFlag and cancels whichever countdown is running. A count of zero or
 * less starts a countdown only when noFaceFlag goes from false to true, so further empty frames
 * leave the running countdown alone.
 */
package com.lib.live.service

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FaceStateUpdater(
    private val detectedCount: Int, private val service: FloatingCameraXService
) : () -> Unit {

    override fun invoke() {
        val noFaceFlag = service.noFaceFlag
        if (detectedCount > 0) {
            service.viewBinding.faceView.setNoFaceVisible(false)
            noFaceFlag.set(false)

            if (null != service.countDownAnimator) {
                service.countDownAnimator!!.cancel()
                service.countDownAnimator = null
            }

            if (null != service.countDownJob) {
                service.countDownJob!!.cancel()
                service.countDownJob = null
            }
        } else {
            // getAndSet returns the old value, so for detections 1, 0, 0 only the first 0 enters
            // here.
            if (!noFaceFlag.getAndSet(true)) {
                service.viewBinding.faceView.setNoFaceVisible(true)
                if (service.animatorScaleEnabled.value) {
                    // Counts 10 down to 0 over 12 seconds; ServiceCallback kind 2 shows each
                    // value, and the listener wraps ServiceLazyValue kind 3, whose invoke stops
                    // the service.
                    service.countDownAnimator = ValueAnimator.ofInt(10, 0).setDuration(12000)
                    service.countDownAnimator!!.addUpdateListener(
                        ui.animation.AnimatorUpdateDispatcher(
                            ServiceCallback(2, service), 6
                        )
                    )
                    service.countDownAnimator!!.addListener(
                        com.lib.common.kotlin_ext.MultiModeAnimatorListener(
                            ServiceLazyValue(3, service), 0
                        )
                    )
                    service.countDownAnimator!!.start()
                } else {
                    // Used when the animator duration scale isn't exactly 1.0: shows 10 to 0 one
                    // second apart.
                    service.countDownJob = service.lifecycleScope.launch {
                        for (i in 10 downTo 0) {
                            service.viewBinding.faceView.updateCountDown(i.toString())
                            if (i == 0) {
                                // At 0 the job cancels itself, so the following delay throws and
                                // the loop ends right after stopSelf.
                                service.countDownJob?.cancel()
                                service.stopSelf()
                            }
                            delay(1000)
                        }
                    }
                }
            }
        }
    }
}
