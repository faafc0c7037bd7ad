package app.dispatch

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.hardware.camera2.CameraManager
import android.view.KeyEvent
import androidx.activity.ComponentDialog
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import callbacks.CloseRequest
import com.google.common.util.concurrent.ListenableFuture
import com.lib.connect.widget.scrollImage.ScrollImageView
import com.zhpan.bannerview.BannerViewPager
import countdown.CountdownTimer2
import java.util.concurrent.atomic.AtomicReference
import loader.LoadTask
import monitor.MonitorState
import monitor.PlaybackMonitor
import payload.PayloadHandler
import refresh.RefreshScheduler
import release.ReleaseCounter
import session.SessionResult
import store.StoreOwner
import sync.PendingCounter
import update.UpdateTask

/**
 * One Runnable serves many unrelated tasks. kind picks the branch, and target must have the type
 * that branch casts to, or a ClassCastException is thrown. Any kind above 28 goes to the
 * PlayerControlView branch.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val it = target as AnchoredTooltip
                // The anchor is held weakly. If it has been collected, the scroll listener is not
                // removed and only the popup is dismissed.
                it.anchorRef.get()?.viewTreeObserver?.removeOnScrollChangedListener(it.scrollListener)
                it.popupWindow?.dismiss()
                return
            }
            1 -> {
                val it = target as AutoCloseable
                it.close()
                return
            }
            2 -> {
                val it = target as CloseRequest
                // The flag is set before process() so that the call already sees the close
                // request.
                it.closeRequested = true
                it.process()
                return
            }
            3 -> {
                // The processor node keeps its outputs privately; target is that output map.
                val outputs = target as SurfaceProcessorNode.Out?
                if (outputs != null) {
                    // Each surface edge is closed: on the main thread, its surface disconnected and
                    // then marked closed. A null output skips the loop entirely.
                    for (s in outputs.values) {
                        s.close()
                    }
                }
                return
            }
            4 -> {
                val it = target as CountdownTimer2
                it.listener?.onFinish()
                return
            }
            5 -> {
                // Sends the player-released event (1028) for the current media period to every
                // listener, then releases the listener set. The collector does this for its public
                // release(), posted to its own handler.
                val it = target as DefaultAnalyticsCollector
                it.release()
                return
            }
            6 -> {
                val it = target as PlaybackMonitor
                // 300000 ms is 5 minutes. At or past that point the state is marked expired and
                // the count restarts from 0, while shorter runs change nothing.
                if (it.elapsedMs >= 300000) {
                    val state = it.session.state as MonitorState
                    state.expired = true
                    it.elapsedMs = 0L
                }
                return
            }
            7 -> {
                val it = target as DrmSessionManager.DrmSessionReference
                // The released flag makes a second run a no-op, so the session is released at most
                // once and the reference is removed from its manager once. The reference does this
                // itself on the playback thread (at once when already on it).
                it.release()
                return
            }
            8 -> {
                val it = target as SessionResult
                it.complete(null)
                return
            }
            9 -> {
                val it = target as LoadTask
                val store = (it.source as StoreOwner).store()
                // The store is fetched again inside the lock, and pending is read under that
                // store's own monitor. The payload is handled and then removed, so a later run
                // with nothing pending does nothing.
                synchronized(store) {
                    val current = (it.source as StoreOwner).store()
                    val pending = synchronized(current) { current.pending }
                    if (pending != null) {
                        val context = it.host.context
                        val options = it.options
                        (pending as PayloadHandler).handle(context, options)
                        (it.source as StoreOwner).store().remove(pending)
                    }
                }
                return
            }
            10 -> {
                val it = target as PendingCounter
                val lock = it.lock
                // Each run while not finished takes one off the count. For example, 1 becomes 0
                // and completes, while 0 becomes -1 and records an IllegalStateException as the
                // error instead. The nested lock on the same object is reentrant.
                synchronized(lock) {
                    if (!it.finished) {
                        it.pendingCount--
                        if (it.pendingCount <= 0L) {
                            if (it.pendingCount < 0L) {
                                val exception: IllegalStateException = IllegalStateException()
                                synchronized(it.lock) {
                                    it.error = exception
                                }
                            } else {
                                it.complete()
                            }
                        }
                    }
                }
                return
            }
            11 -> {
                val it = target as BannerViewPager<*>
                // The banner's auto-play step: the next page (the banner's own step, which also
                // schedules the next one, is private to it).
                it.currentItem = it.currentItem + 1
                return
            }
            12 -> {
                val it = target as RefreshScheduler
                // The flag is cleared first, so anything that schedules during refresh() sees it
                // unset.
                it.scheduled = false
                it.refresh()
                return
            }
            13 -> {
                val it = target as Activity
                // A finishing activity is never recreated.
                if (!it.isFinishing) {
                    val i = Build.VERSION.SDK_INT
                    if (i >= 28) {
                        it.recreate()
                    } else {
                        // Below API 28 the activity is relaunched through the activity thread by
                        // reflection, with a plain recreate() whenever that is not possible; the
                        // helper that does it is internal to androidx.core, and ActivityCompat
                        // runs it (posted to the activity's main looper).
                        ActivityCompat.recreate(it)
                    }
                }
                return
            }
            14 -> {
                val it = target as ReleaseCounter
                // This count is not locked. Going below zero throws with the count in the message,
                // and reaching exactly 0 calls onReleased(), e.g. 1 becomes 0.
                it.pendingCount--
                if (it.pendingCount <= 0) {
                    if (it.pendingCount < 0) {
                        throw IllegalStateException(it.pendingCount.toString())
                    }
                    it.callback.onReleased()
                }
                return
            }
            15 -> {
                val scrollImageView: ScrollImageView = target as ScrollImageView
                ScrollImageView.updateLayout(scrollImageView)
                return
            }
            16 -> {
                val it = target as UpdateTask
                it.execute()
                return
            }
            17 -> {
                // The activity's executor for the fully-drawn report is not public; target is the
                // reference it keeps the pending Runnable in.
                @Suppress("UNCHECKED_CAST")
                val it = target as AtomicReference<Runnable?>
                // The stored Runnable runs once and is then cleared, so a repeat run does nothing.
                val remove: Runnable? = it.get()
                if (remove != null) {
                    remove.run()
                    it.set(null)
                }
                return
            }
            18 -> {
                // The dialog's default back action. Its dispatcher falls back to it when no callback
                // is enabled, as when this runs.
                val it = target as ComponentDialog
                it.onBackPressed()
                return
            }
            19 -> {
                // The executor wrapper passes it on to the callback it wraps.
                val it = target as CameraManager.AvailabilityCallback
                it.onCameraAccessPrioritiesChanged()
                return
            }
            20 -> {
                (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
                return
            }
            21 -> {
                (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
                return
            }
            22 -> {
                (target as ListenableFuture<*>).cancel(true)
                return
            }
            23 -> {
                // Told the preview view that its surface is no longer in use; that listener
                // (androidx.camera.view PreviewViewImplementation.OnSurfaceNotInUseListener) is not
                // public.
                throw UnsupportedOperationException("CameraX preview surface listener is not public")
            }
            24 -> {
                // Loaded the emoji font of a font request and handed the metadata, or the failure,
                // to the loader's pending callback. That loader (androidx.emoji2
                // FontRequestEmojiCompatConfig.FontRequestMetadataLoader) and its state are not
                // public, so this cannot be run from here.
                throw UnsupportedOperationException("emoji2 font request loader internals are not public")
            }
            25 -> {
                val it = target as ProcessLifecycleOwner
                // The process lifecycle's delayed pause: with no activity resumed, ON_PAUSE is sent
                // and the pause marked sent; ON_STOP is sent only when no activity is started and
                // the pause was sent. Its counters and its dispatch are internal to
                // lifecycle-process, so this cannot be run from here.
                throw UnsupportedOperationException("ProcessLifecycleOwner dispatch is internal")
            }
            26 -> {
                // Built the track groups of an HLS media period once its last sample stream wrapper
                // was prepared (CompatWrapper.buildTrackGroups, over media3's private HlsMediaPeriod
                // state); CompatWrapper is not built, and media3 has no public route to it.
                throw UnsupportedOperationException("HlsMediaPeriod preparation is internal to media3")
            }
            27 -> {
                val it = target as SphericalGLSurfaceView
                // Released the view's video surface after it was detached, telling its surface
                // listeners; that step is private to the view.
                throw UnsupportedOperationException("SphericalGLSurfaceView surface release is private")
            }
            28 -> {
                val it = target as DefaultTimeBar
                // Ends key scrubbing, not cancelled. The bar does the same for a centre key press
                // while scrubbing.
                it.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
                return
            }
            else -> {
                val it = target as PlayerControlView
                // Updated the progress (position, buffered position, time bar) and scheduled the
                // next update; that step is private to the view.
                throw UnsupportedOperationException("PlayerControlView progress update is private")
            }
        }
    }
}
