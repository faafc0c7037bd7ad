/*
 * A started, unbound Service that is its own LifecycleOwner so it can bind CameraX and run
 * lifecycleScope coroutines. Its first start inflates a floating face view into an overlay window
 * and binds the camera; detection counts go through ServiceCallback kind 1 to FaceStateUpdater,
 * which reads and writes the countdown fields and noFaceFlag kept here. Each start also restarts a
 * 2-second match poll, and onDestroy removes the window, ends the poll and sends a match cancel
 * request.
 */
package com.lib.live.service

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import camera.CameraBindRunnable
import app.common.DebugLog.logDebug
import app.binding2.MiniFaceBinding
import com.lib.base.ext.ioScope
import com.lib.common.http.API
import com.lib.common.http.api.live.matchRequest
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.utils.buildRequestBody
import com.lib.live.R
import com.lib.live.widget.MiniFaceView
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatingCameraXService : Service(), LifecycleOwner {

    private lateinit var lifecycleRegistry: LifecycleRegistry
    lateinit var viewBinding: MiniFaceBinding
    /**
     * Lazy, so the setting is read once on first use and cached; a missing setting defaults to 0.0
     * and gives false.
     */
    val animatorScaleEnabled = lazy {
        Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0.0f) == 1.0f
    }
    private val windowManager by lazy {
        getSystemService(WINDOW_SERVICE) as WindowManager
    }

    /**
     * 40% of screen width by 30% of height, e.g. 1080x2400 gives 432x720; FLAG_NOT_FOCUSABLE
     * leaves key input to other windows, and the same instance goes to FloatingTouchListener.
     */
    private val layoutParams by lazy {
        val dm = applicationContext.resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_TOAST
        }
        WindowManager.LayoutParams(
            (width * 0.4f).toInt(),
            (height * 0.3f).toInt(),
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.START
            x = 0
            y = 0
        }
    }

    /**
     * lifecycleScope and the camera binding follow this registry.
     */
    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    override fun onCreate() {
        super.onCreate()
        // Created here so lifecycle is usable from then on; CREATED until onStartCommand moves it
        // to STARTED.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // Tied to this service's lifecycle; ServiceCallback kind 0 stops the service when the
        // event arrives.
        EventBus.with<String>("live_end_answer").register(this, ServiceCallback(0, this))

    }

    private var faceView: MiniFaceView? = null

    @SuppressLint("InflateParams")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logDebug("FloatingCameraXService onStartCommand , $startId")
        // onStartCommand can run many times; the view, binding, window and camera are set up only
        // on the first.
        if (faceView == null) {
            val inflater = baseContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            faceView = (inflater.inflate(R.layout.mini_face_tracking_layout, null) as MiniFaceView).apply {
                setOnTouchListener(FloatingTouchListener(this, windowManager, this@FloatingCameraXService.layoutParams))
            }
            // FaceStateUpdater and ServiceCallback kind 2 read viewBinding, so they must not run
            // before this line.
            viewBinding = MiniFaceBinding.bind(faceView!!)
            windowManager.addView(faceView, layoutParams)
            faceView?.let { view ->
                val callback = ServiceCallback(1, this)
                val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
                // Binds the camera once the provider is ready; face detection results go to callback
                cameraProviderFuture.addListener(
                    CameraBindRunnable(view, cameraProviderFuture, this, callback, 8),
                    ContextCompat.getMainExecutor(this)
                )
            }
        }

        // Cancels any earlier poll so only one loop runs per start, and workId starts again at 0.
        anchorMatchJob?.cancel()
        anchorMatchJob = null
        var workId = 0
        // onDestroy sets this to false; the loop checks it before each request.
        matchRequest.set(true)
        val uid = UserSession.getUser().uid
        // Polls every 2 seconds while matchRequest stays true; a failed request is logged and the
        // next poll tries again.
        anchorMatchJob = lifecycleScope.launch {
            runCatching {
                while (matchRequest.get()) {
                    withContext(Dispatchers.IO) {
                        runCatching {
                            val result = API.anchorMatchCall(buildRequestBody(mapOf("UID" to uid, "WorkId" to workId)))
                            if (result.code == 200) {
                                // The returned workId is sent on the next poll; a 200 with no data
                                // resets it to 0.
                                workId = result.data?.workId ?: 0
                            }
                        }.onFailure { logDebug("FloatingCameraXService anchorMatchCall failed, $it") }
                    }
                    delay(2000)
                }
            }
        }

        // Raised after the poll is launched, on every start.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    var countDownAnimator: ValueAnimator? = null
    /**
     * Set and cleared by FaceStateUpdater; only one of countDownAnimator and this is started per
     * no-face spell.
     */
    var countDownJob: Job? = null
    private var anchorMatchJob: Job? = null
    /**
     * Formats the timestamp in ServiceCallback's detection log.
     */
    val timeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * True while no face is seen; FaceStateUpdater's getAndSet starts one countdown per no-face
     * spell.
     */
    val noFaceFlag = AtomicBoolean(false)
    override fun onDestroy() {
        // Failure is ignored, e.g. when no view was ever added because onStartCommand never ran.
        kotlin.runCatching {
            windowManager.removeView(faceView)
        }

        // DESTROYED cancels lifecycleScope, which also ends countDownJob and a poll still in
        // flight.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED

        anchorMatchJob?.cancel()
        anchorMatchJob = null
        val uid = UserSession.getUser().uid
        // Ends the poll loop even if a cancelled request is still returning.
        matchRequest.set(false)
        // ioScope rather than lifecycleScope, which was cancelled above; a failed cancel request
        // is swallowed.
        ioScope.launch {
            kotlin.runCatching {
                API.userMatchCancel(buildRequestBody(mapOf("UID" to uid)))
            }
        }

        super.onDestroy()
    }

}
