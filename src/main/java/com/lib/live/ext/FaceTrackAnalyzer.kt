/*
 * Feeds each CameraX analysis frame to bindPreviewFaceCount via globalLaunchIO, passing along the
 * face-count callback given at construction.
 */
package com.lib.live.ext

import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis
import com.lib.base.ext.globalLaunchIO
import com.lib.live.widget.MiniFaceView
import app.common.DebugLog

class FaceTrackAnalyzer(
    private val previewView: MiniFaceView,
    private val faceCountListener: ((Any?) -> Any?)
) : ImageAnalysis.Analyzer {
    override fun analyze(frame: ImageProxy) {
        val imageInfo = frame.imageInfo
        val byteBuffer = frame.getPlanes()[0].getBuffer()
        // Logs the preview view's size, not the frame's dimensions.
        DebugLog.logDebug(" imageProxy  --> width = ${previewView.width} height = ${previewView.height}")
        globalLaunchIO({
            bindPreviewFaceCount(frame, faceCountListener)
        })
    }
}
