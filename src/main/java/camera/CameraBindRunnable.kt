/*
 * Binds the front camera for the mini face overlay once the camera provider is ready, showing a
 * preview and counting faces about once a second. The runnable, run as the provider future's
 * listener, takes the provider, builds a preview and an analysis use case, and binds both to the
 * lifecycle owner. A single-thread executor feeds frames to FaceCountAnalyzer, which reports each
 * count through the callback. The executor and analyzer are released when the owner is destroyed.
 */
package camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.FaceDetector
import android.os.SystemClock
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.common.DebugLog
import com.google.common.util.concurrent.ListenableFuture
import com.lib.live.widget.MiniFaceView
import java.util.concurrent.Executors

/**
 * Runnable with several jobs chosen by [kind]; the listener of a camera provider future is one.
 *
 * kind 8: binds the front camera to [extra] (a LifecycleOwner) once the provider future
 * [argument] is done: a preview into [target] (a MiniFaceView) and a 640x360 frame analysis that
 * counts the faces in view and passes the count to [secondExtra] (`(Int) -> Any?`).
 */
class CameraBindRunnable(
    private val target: Any,
    private val argument: Any?,
    private val extra: Any?,
    private val secondExtra: Any?,
    private val kind: Int
) : Runnable {

    /**
     * Any kind other than 8 does nothing.
     */
    override fun run() {
        when (kind) {
            8 -> bindFaceCamera()
        }
    }

    private fun bindFaceCamera() {
        val faceView = target as MiniFaceView
        val cameraProviderFuture = argument as ListenableFuture<*>
        val lifecycleOwner = extra as LifecycleOwner
        @Suppress("UNCHECKED_CAST")
        val onTrackFaceCount = secondExtra as (Any) -> Any?

        // A device without a (front) camera fails here; the overlay then stays without a picture.
        val cameraProvider = try {
            // Runs as the future's listener, so get returns at once. A failed or cancelled future
            // throws instead, which is caught here.
            cameraProviderFuture.get() as ProcessCameraProvider
        } catch (e: Exception) {
            DebugLog.logError("CameraBindRunnable camera provider failed: $e")
            return
        }

        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()

        // KEEP_ONLY_LATEST hands the analyzer only the newest frame while it is busy. RGBA_8888
        // output lets ImageProxy.toBitmap produce the bitmap directly.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .setTargetRotation(faceView.display?.rotation ?: Surface.ROTATION_0)
            .setResolutionSelector(
                ResolutionSelector.Builder().setResolutionStrategy(
                    ResolutionStrategy(
                        Size(640, 360),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                    )
                ).build()
            )
            .build()

        // Frames are counted off the main thread; the executor ends with the owner.
        val executor = Executors.newSingleThreadExecutor()
        // On ON_DESTROY the analyzer is cleared and the executor shut down, so the frame thread
        // does not outlive the owner.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                analysis.clearAnalyzer()
                executor.shutdown()
            }
        })
        analysis.setAnalyzer(executor, FaceCountAnalyzer(onTrackFaceCount))

        // The preview draws into the overlay's own preview view.
        preview.setSurfaceProvider(faceView.cameraXPreviewView.surfaceProvider)
        try {
            // Removes every use case this provider had bound in the process, not only earlier ones
            // from this overlay, before binding the new pair.
            cameraProvider.unbindAll()
            // Preview and analysis are bound together to the lifecycle owner.
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, analysis)
        } catch (e: Exception) {
            DebugLog.logError("CameraBindRunnable bind failed: $e")
        }
    }

    /**
     * Counts faces with the platform face detector, at most once per [INTERVAL_MS]; frames in
     * between are dropped.
     */
    private class FaceCountAnalyzer(
        private val onTrackFaceCount: (Any) -> Any?
    ) : ImageAnalysis.Analyzer {
        /**
         * Starts at 0, so in practice the first frame after binding passes the interval check.
         */
        private var lastRun = 0L

        override fun analyze(image: ImageProxy) {
            try {
                val now = SystemClock.elapsedRealtime()
                // Example: with lastRun at 10000, a frame at 10600 is dropped and one at 11000 is
                // counted, which sets lastRun to 11000.
                if (now - lastRun < INTERVAL_MS) return
                lastRun = now
                val count = countFaces(image.toBitmap(), image.imageInfo.rotationDegrees)
                onTrackFaceCount(count)
            } catch (e: Exception) {
                DebugLog.logError("CameraBindRunnable face count failed: $e")
            } finally {
                // Closed on every path, including dropped frames and errors. Without this, CameraX
                // delivers no further frames.
                image.close()
            }
        }

        private fun countFaces(frame: Bitmap, rotationDegrees: Int): Int {
            // Upright and scaled to at most 320 px wide; the detector needs an even width and
            // an RGB_565 bitmap.
            val scale = minOf(1f, 320f / maxOf(frame.width, frame.height))
            val matrix = Matrix().apply {
                postScale(scale, scale)
                postRotate(rotationDegrees.toFloat())
            }
            val upright = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
            // Clears the lowest bit, so an odd width such as 181 becomes 180. The extra column is
            // simply not copied.
            val width = upright.width and 1.inv()
            // A bitmap under two pixels wide would give width 0, and is reported as no faces.
            if (width <= 0 || upright.height <= 0) return 0
            val rgb565 = Bitmap.createBitmap(width, upright.height, Bitmap.Config.RGB_565)
            android.graphics.Canvas(rgb565).drawBitmap(upright, 0f, 0f, null)
            val faces = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
            // findFaces returns how many faces it found, never more than MAX_FACES, so the count
            // passed on ranges from 0 to 4.
            return FaceDetector(width, upright.height, MAX_FACES).findFaces(rgb565, faces)
        }
    }

    private companion object {
        /**
         * Minimum gap between two counted frames, in elapsed-realtime milliseconds.
         */
        const val INTERVAL_MS = 1000L
        /**
         * Caps both the detector's capacity and the count it can report.
         */
        const val MAX_FACES = 4
    }
}
