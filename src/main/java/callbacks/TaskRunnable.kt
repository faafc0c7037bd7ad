/*
 * Runs one deferred action picked by kind, reading its inputs from four untyped slots that each
 * branch casts to its own types, so kind and arguments must match or a ClassCastException follows.
 * The branches start a managed job from an expected state, bind a camera preview and face-tracking
 * analysis to a lifecycle, forward media-load, playback and capture callbacks, release a texture
 * surface, hand off a transport event, apply capture options, and predict an app event from a
 * clicked view. Each branch returns once its work is done.
 */
package callbacks

import playback.LoadPayload
import playback.PeriodId
import playback.PlaybackEventListener

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.util.Pair
import android.util.Size
import android.view.Surface

import androidx.camera.camera2.internal.compat.i_2
import androidx.camera.core.impl.M_2
import androidx.camera.core.impl.P_2
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.b0
import androidx.camera.lifecycle.f_2
import androidx.camera.view.y_2
import androidx.concurrent.futures.j_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.c0_2

import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.common.util.concurrent.ListenableFuture
import com.kochava.core.job.job.internal.JobState
import com.lib.live.ext.FaceTrackAnalyzer
import com.lib.live.widget.MiniFaceView

import app.analytics.DensityUtil
import app.util.AppContext
import builders.ConfigBuilder
import camera.CameraFilterSelector
import camera.CaptureOptions
import camera.FrameAnalysisUseCase
import camera.SurfaceRequestHandle
import compat.ContextHelper
import dispatch.InterceptorCallbackWrapper
import jobs.JobParameters
import jobs.ManagedJob
import ml.PredictionModels
import tracking.ClickTracker
import tracking.PredictionStore

import java.util.LinkedHashSet
import java.util.Locale

import org.json.JSONObject

class TaskRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val secondExtra: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            9 -> {
                val job = target as ManagedJob
                val parameters = argument as JobParameters
                val fromState = extra as JobState
                val startArgument = secondExtra as c0_2

                // The state check and the switch to running happen under the shared lock.
                synchronized(ManagedJob.stateLock) {
                    val controller = job.controller
                    // While the controller reports blocked, the parameters and expected state are
                    // parked in pendingStart instead of starting, and the job state is left
                    // unchanged.
                    if (controller != null && controller.isBlocked()) {
                        job.pendingStart = Pair(parameters, fromState)
                        return
                    } else if (job.state != fromState) {
                        job.logger.log("updateJobFromState failed, job not in the matching from state. current state = ${job.state} from state = $fromState")
                        return
                    } else {
                        // Setting Running before the lock is released means a second task with the
                        // same fromState fails the check above instead of starting the job twice.
                        job.state = JobState.Running
                    }
                }

                // The job is started outside the lock.
                job.start(startArgument, parameters, true)
                return
            }
            8 -> {
                val faceView = target as MiniFaceView
                val cameraProviderFuture = argument as ListenableFuture<*>
                val lifecycleOwner = extra as LifecycleOwner
                val onTrackFaceCount = secondExtra as ((Any?) -> Any?)

                // Future.get blocks the calling thread until the provider is available and throws
                // if the future failed.
                val cameraProvider = cameraProviderFuture.get() as f_2

                val preview = ConfigBuilder(2).build()

                val filters = LinkedHashSet<U_2>()
                filters.add(U_2(0))
                val cameraSelector = CameraFilterSelector(filters)

                val analysisBuilder = ConfigBuilder(1)

                // The face view's rotation, truncated to an Int, and a 640x360 size are written
                // into the builder's options before the analysis config is built from them.
                analysisBuilder.options.v(M_2.K, 1)
                analysisBuilder.options.v(P_2.m, faceView.rotation.toInt())
                analysisBuilder.options.v(P_2.p, Size(640, 360))

                val analysisConfig = M_2(b0.r(analysisBuilder.options))
                P_2.l(analysisConfig)

                val analysis = FrameAnalysisUseCase(analysisConfig)
                val mainExecutor = ContextHelper.getMainExecutor(faceView.context)
                val analyzer = FaceTrackAnalyzer(faceView, onTrackFaceCount)
                // The analyzer and its executor are replaced together under the dispatcher's lock,
                // nested inside the analysis lock, so a frame never sees the new analyzer paired
                // with an old executor.
                synchronized(analysis.analysisLock) {
                    val dispatcher = analysis.analyzerHolder
                    val wrappedAnalyzer = com.google.android.material.carousel.a_2(analyzer, 22)
                    synchronized(dispatcher.analyzerLock) {
                        dispatcher.analyzer = wrappedAnalyzer
                        dispatcher.executor = mainExecutor
                    }
                    // notifyActive runs only when no analyzer was subscribed before, so replacing
                    // an existing analyzer does not signal activation again.
                    if (analysis.subscribedAnalyzer == null) {
                        analysis.notifyActive()
                    }
                    analysis.subscribedAnalyzer = analyzer
                }

                // The preview gets the view's surface provider before both use cases are passed to
                // the provider along with the lifecycle owner and selector.
                preview.D(faceView.cameraXPreviewView.surfaceProvider)
                cameraProvider.a(lifecycleOwner, cameraSelector, preview, analysis)
                return
            }
            7 -> {
                val dispatcher = target as MediaSourceEventListener.EventDispatcher
                val listener = argument as MediaSourceEventListener
                val mediaPeriodId = extra as MediaSource.MediaPeriodId
                val mediaLoadData = secondExtra as MediaSourceEventListener.MediaLoadData
                MediaSourceEventListener.EventDispatcher.d(dispatcher, listener, mediaPeriodId, mediaLoadData)
                return
            }
            6 -> {
                val textureView = target as y_2
                AppContext.logDebug("TextureViewImpl", "Safe to release surface.")
                val pending = textureView.l
                if (pending != null) {
                    pending.a()
                    textureView.l = null
                }
                val surface = argument as Surface
                surface.release()
                // These fields are cleared only if they still hold the exact instances this task
                // was created with (identity check), so anything set on the view in the meantime
                // is left in place.
                if (textureView.g === extra as ListenableFuture<*>?) {
                    textureView.g = null
                }
                if (textureView.h === secondExtra as SurfaceRequestHandle?) {
                    textureView.h = null
                    return
                }
                return
            }
            // Kinds 3, 4 and 5 forward a completed, progressed or failed capture to the callback
            // held by the wrapper, each taking the session from argument and the request from
            // extra.
            5 -> {
                val wrapper = target as i_2
                val request = extra as CaptureRequest
                (wrapper.c as CameraCaptureSession.CaptureCallback).onCaptureFailed(argument as CameraCaptureSession,
                    request, secondExtra as CaptureFailure)
                return
            }
            4 -> {
                val wrapper = target as i_2
                val request = extra as CaptureRequest
                (wrapper.c as CameraCaptureSession.CaptureCallback).onCaptureProgressed(argument as CameraCaptureSession,
                    request, secondExtra as CaptureResult)
                return
            }
            3 -> {
                val wrapper = target as i_2
                val request = extra as CaptureRequest
                (wrapper.c as CameraCaptureSession.CaptureCallback).onCaptureCompleted(argument as CameraCaptureSession,
                    request, secondExtra as TotalCaptureResult)
                return
            }
            2 -> {
                val index = (target as InterceptorCallbackWrapper).index
                (argument as PlaybackEventListener).dispatchEvent(index,
                    extra as PeriodId, secondExtra as LoadPayload)
                return
            }
            1 -> {
                DefaultScheduler.b(target as DefaultScheduler,
                    argument as TransportContext, extra as TransportScheduleCallback,
                    secondExtra as EventInternal)
                return
            }
            0 -> {
                val options = argument as CaptureOptions
                val deviceInfo = extra as DeviceInfo
                val completer = secondExtra as j_2
                val task = target as CaptureOptionsTask

                // Only RuntimeException is caught and handed to b instead of leaving run; on
                // success a is called with null, and other throwables still propagate.
                try {
                    task.applier.applyOptions(options, deviceInfo)
                    completer.a(null)
                    return
                } catch (e: RuntimeException) {
                    completer.b(e)
                    return
                }
            }
            else -> {
                // Every kind outside 0 to 9 lands here: target is the view's JSON description,
                // argument the button text, extra the tracker, and secondExtra the path id used as
                // the store key.
                val viewData = target as JSONObject
                val buttonText = argument as String
                val tracker = extra as ClickTracker
                val pathId = secondExtra as String

                try {
                    val context = FacebookSdk.getApplicationContext()
                    // The name comes from the SDK when it returns one, otherwise from the
                    // application label resource, falling back to the non-localized label when
                    // labelRes is 0. Any exception in this lookup is caught here so the prediction
                    // can still run.
                    val applicationName = try {
                        FacebookSdk.getApplicationName() ?: run {
                            val applicationInfo = context.applicationInfo
                            val labelRes = applicationInfo.labelRes
                            if (labelRes == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(labelRes)
                        }
                    } catch (_: Exception) {
                        ""
                    }
                    // The name is lowercased with the default locale before it feeds both feature
                    // builders.
                    val appName = applicationName.lowercase(Locale.getDefault())
                    val denseFeatures = DensityUtil.extractFeatures(viewData, appName)
                    val textFeature = DensityUtil.buildTextFeature(buttonText, tracker.screenName, appName)
                    // Without dense features no prediction is made, even though the text feature
                    // was already built.
                    if (denseFeatures != null) {
                        val taskHandlers = PredictionModels.taskHandlers
                        val predictions = PredictionModels.predict(ModelManager.Task.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeatures), arrayOf(textFeature))
                        if (predictions != null) {
                            // Only the first prediction is read, matching the single-row feature
                            // arrays passed to predict.
                            val prediction = predictions[0]
                            PredictionStore.save(pathId, prediction)

                            // Every prediction is saved under pathId, but one equal to "other" is
                            // not passed on to u.
                            if (prediction != "other") {
                                val trackedViews = ClickTracker.trackedViews
                                com.android.billingclient.api.c_2.u(prediction, buttonText, denseFeatures)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
                return
            }
        }
    }
}
