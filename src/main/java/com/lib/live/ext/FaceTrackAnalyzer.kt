package com.lib.live.ext

import androidx.camera.core.ImageProxy as CameraFrame
import androidx.camera.core.ImageAnalysis.Analyzer as FrameAnalyzer
import com.lib.base.ext.globalLaunchIO
import com.lib.live.widget.MiniFaceView
import app.common.DebugLog

class FaceTrackAnalyzer(
    private val previewView: MiniFaceView,
    private val faceCountListener: ((Any?) -> Any?)
) : FrameAnalyzer {
    override fun analyze(frame: CameraFrame) {
        val imageInfo = frame.imageInfo
        // Only the first plane's buffer is read.
        val byteBuffer = frame.getPlanes()[0].getBuffer()
        DebugLog.logDebug(" imageProxy  --> width = ${previewView.width} height = ${previewView.height}")
        // Face counting runs on a background coroutine, so analyze returns without waiting for the
        // result.
        globalLaunchIO({
            bindPreviewFaceCount(frame, faceCountListener)
        })
    }
}
