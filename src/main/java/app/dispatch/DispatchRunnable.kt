package app.dispatch

import android.app.Activity
import android.os.Build
import android.os.Trace
import androidx.activity.m_2
import androidx.activity.p_2
import androidx.camera.camera2.internal.compat.v_2
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.M_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import app.compat.CompatWrapper
import app.runner.TaskRunner
import binding.BindingInfo
import callbacks.CloseRequest
import callbacks.CloseableHandle
import callbacks.RequestBodies
import com.google.common.util.concurrent.ListenableFuture
import com.lib.connect.widget.scrollImage.ScrollImageView
import com.zhpan.bannerview.BannerViewPager
import countdown.CountdownTimer2
import emoji.EmojiMetadata
import events.EventAction
import events.EventDispatcher
import fonts.FontFileMapper
import loader.LoadTask
import monitor.MonitorState
import monitor.PlaybackMonitor
import payload.PayloadHandler
import recreate.RecreateHelper
import recreate.RecreateLifecycleCallbacks
import refresh.RefreshScheduler
import release.ReleaseCounter
import session.SessionReference
import session.SessionResult
import store.StoreOwner
import sync.PendingCounter
import typeface.TypefaceFactory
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
                val it = target as CloseableHandle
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
                val it = target as BindingInfo
                val outputs = it.output as SurfaceProcessorNode.Out?
                if (outputs != null) {
                    // Each body is released and then marked released. A null output skips the loop
                    // entirely.
                    for (s in outputs.values as Collection<RequestBodies>) {
                        com.bumptech.glide.d_2.c()
                        s.handle.release()
                        s.released = true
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
                val it = target as EventDispatcher
                val eventTime = it.createEventTime()
                it.dispatchEvent(eventTime, 1028, EventAction(eventTime))
                val listeners = it.listeners
                listeners.flushEvents()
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
                val it = target as SessionReference
                // The released flag makes a second run a no-op, so the callback fires at most once
                // and the reference is removed from its owner once.
                if (!it.released) {
                    it.callback?.release(it.payload)
                    it.owner.references.remove(it)
                    it.released = true
                }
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
                BannerViewPager.c(it)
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
                        // Below API 28 the activity is relaunched through the activity thread by reflection;
                        // whenever that is not possible a plain recreate() is used.
                        val needsRelaunch = i == 26 || i == 27
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        var recreated = false
                        // This do/while(false) is a breakable block. Any break or caught throwable
                        // leaves recreated false, and the activity then falls back to a plain
                        // recreate().
                        do {
                            // On API 26 and 27 the relaunch method is required, so without it the
                            // fallback path is taken.
                            if (needsRelaunch && relaunchMethod == null) break
                            if (RecreateHelper.stopMethod == null && RecreateHelper.legacyStopMethod == null) break
                            try {
                                // A null token or activity thread also leads to the fallback.
                                val token = RecreateHelper.tokenField.get(it) ?: break
                                val activityThread = RecreateHelper.threadField.get(it) ?: break
                                val application = it.application
                                val callbacks = RecreateLifecycleCallbacks(it)
                                // The lifecycle callbacks are registered and the kind-3 task is
                                // posted before the relaunch runs.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = RecreateHelper.mainHandler
                                handler.post(TaskRunner(3, callbacks, token))
                                try {
                                    if (i == 26 || i == 27) {
                                        // The arguments are positional and passed by reflection,
                                        // so their count and order must match the method exactly.
                                        relaunchMethod.invoke(
                                            activityThread,
                                            token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        // Below API 26 the callbacks are still registered around a
                                        // direct recreate().
                                        it.recreate()
                                    }
                                } catch (th: Throwable) {
                                    // The same kind-4 task is posted on both the failure and
                                    // success paths. The rethrow then lands in the outer catch,
                                    // which triggers the fallback.
                                    handler.post(TaskRunner(4, application, callbacks))
                                    throw th
                                }
                                handler.post(TaskRunner(4, application, callbacks))
                                recreated = true
                            } catch (ignored: Throwable) {
                            }
                        } while (false)
                        if (!recreated) {
                            it.recreate()
                        }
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
                val it = target as m_2
                // The stored Runnable runs once and is then cleared, so a repeat run does nothing.
                val remove: Runnable? = it.b
                if (remove != null) {
                    remove.run()
                    it.b = null
                }
                return
            }
            18 -> {
                val it = target as p_2
                p_2.a(it)
                return
            }
            19 -> {
                val it = target as v_2
                androidx.camera.camera2.internal.compat.e.a(it.b)
                return
            }
            20 -> {
                (target as androidx.camera.camera2.internal.e).a()
                return
            }
            21 -> {
                (target as androidx.camera.camera2.internal.f_2).a()
                return
            }
            22 -> {
                (target as ListenableFuture<*>).cancel(true)
                return
            }
            23 -> {
                (target as androidx.camera.view.i_2).a()
                return
            }
            24 -> {
                // Loads the emoji font and hands the metadata, or the failure, to the pending callback.
                val createMetadata = target as androidx.emoji2.text.p_2
                // With no callback pending, nothing is loaded.
                synchronized(createMetadata.d) {
                    if (createMetadata.h == null) {
                        return
                    }
                }
                try {
                    val fontRequestResult = createMetadata.d()
                    val i2 = fontRequestResult.resultCode
                    if (i2 == 2) {
                        synchronized(createMetadata.d) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which is reported through
                    // s().
                    if (i2 != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($i2)")
                    }
                    val metadataList = try {
                        // The finally blocks close the two trace sections in reverse order, so
                        // every begin is paired with an end even when something throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = createMetadata.a
                        val fontRequestArr = arrayOf(fontRequestResult)
                        val typeface = TypefaceFactory.impl.createFromFonts(context, fontRequestArr, 0)
                        val mapFontFile = FontFileMapper.map(createMetadata.a, fontRequestResult.uri)
                        // A null typeface or a null font mapping is reported as a failure.
                        if (mapFontFile == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, com.bumptech.glide.d_2.r(mapFontFile))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock at delivery time. If it has become
                    // null, the metadata is dropped.
                    synchronized(createMetadata.d) {
                        val metadataRepoLoaderCallback2 = createMetadata.h
                        metadataRepoLoaderCallback2?.t(metadataList)
                    }
                    // b() runs after both success and failure.
                    createMetadata.b()
                } catch (th: Throwable) {
                    synchronized(createMetadata.d) {
                        val metadataRepoLoaderCallback3 = createMetadata.h
                        metadataRepoLoaderCallback3?.s(th)
                    }
                    createMetadata.b()
                }
                return
            }
            25 -> {
                val it = target as M_2
                val b = it.b
                val registry = it.f
                // When b is 0, ON_PAUSE is sent and c is set. ON_STOP is sent only when a is 0 and
                // c is set.
                if (b == 0) {
                    it.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (it.a == 0 && it.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    it.d = true
                }
                return
            }
            26 -> {
                (target as CompatWrapper).buildTrackGroups()
                return
            }
            27 -> {
                val it = target as SphericalGLSurfaceView
                SphericalGLSurfaceView.a(it)
                return
            }
            28 -> {
                val it = target as DefaultTimeBar
                DefaultTimeBar.b(it)
                return
            }
            else -> {
                val it = target as PlayerControlView
                PlayerControlView.c(it)
                return
            }
        }
    }
}
