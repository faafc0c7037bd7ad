/*
 * Counts faces in a camera frame. The frame is encoded to JPEG at quality 80 with its rotation,
 * decoded, and copied to RGB_565, the format android.media.FaceDetector accepts. It is then turned
 * upright according to screen orientation and rotationDegrees, and up to four faces are counted
 * and passed to the callback. The proxy is closed after the callback on success, and also on a
 * codec failure.
 */
package com.lib.live.ext

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.FaceDetector
import androidx.camera.core.ImageProxy
import androidx.camera.core.internal.utils.ImageUtil
import app.AppContext
import app.common.DebugLog

/**
 * The callback runs only when a bitmap is decoded; a codec failure closes the proxy without calling
 * it.
 */
fun ImageProxy.trackFaces(onTrackFaceCount: (trackCount: Int) -> Unit) {
    val rotationDegrees = imageInfo.rotationDegrees
    val bitmap = try {
        val bytes = ImageUtil.yuvImageToJpegByteArray(this, Rect(0, 0, width, height), 80, rotationDegrees)
        (if (bytes.isEmpty()) null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size))!!
            .copy(Bitmap.Config.RGB_565, true)
    } catch (e: ImageUtil.CodecFailedException) {
        e.printStackTrace()
        this.close()
        null
    }
    if (bitmap != null) {
        val mBitmap = bitmap.run {
            if (AppContext.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏 矩阵变换
                val matrix = android.graphics.Matrix().apply {
                    setRotate(rotationDegrees + 90f, 0f, 0f)
                    // 设置翻转的矩阵
                    setValues(floatArrayOf(-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
                }
                Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
            } else if (width != 0 && height != 0) {
                if (rotationDegrees == 0) {
                    this
                } else {
                    // 按图像的旋转角度旋转
                    val matrix = Matrix().also {
                        it.setRotate(rotationDegrees.toFloat(), 0f, 0f)
                    }
                    // createBitmap shifts the rotated image back into view, so a 640×480 frame
                    // rotated 90 degrees becomes 480×640.
                    Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
                }
            } else {
                null
            }
        }
        // At most four faces are searched for; the return value is the number found.
        val count = FaceDetector(mBitmap?.width ?: 0, mBitmap?.height ?: 0, 4)
            .findFaces(mBitmap, arrayOfNulls(4))
        DebugLog.logDebug(" 人脸识别数量trackCount = $count")
        onTrackFaceCount(count)
        // The proxy stays open while the callback runs and is closed only after it returns.
        this.close()
    }
}
