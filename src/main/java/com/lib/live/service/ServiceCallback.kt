/*
 * Dispatches one callback type by kind: 0 stops the service, 1 logs a face-detection count and
 * posts FaceStateUpdater to the main thread, any other kind shows a countdown number on the face
 * view.
 */
package com.lib.live.service

import com.lib.base.ext.ThreadUtils.runOnMainThread
import app.common.DebugLog.logError

// kind 0: end-answer event, 1: face detection result, other: countdown tick
class ServiceCallback(private val kind: Int, private val service: FloatingCameraXService) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when (kind) {
            0 -> service.stopSelf()

            1 -> {
                // Casts data to Int; other data types throw here.
                data as Int
                logError("人脸检测回调  ${service.timeFormat.format(System.currentTimeMillis())}")
                // Posted to the main thread because FaceStateUpdater touches views and the
                // service's countdown fields.
                runOnMainThread(FaceStateUpdater(data, service))
            }

            else -> {
                data as Int
                service.viewBinding.faceView.updateCountDown(data.toString())
            }
        }
    }
}
