/*
 * Runs one of 27 deferred actions chosen by kind, carrying an owner and two arguments into
 * executors, handlers or view posts. Every branch casts owner, first and second to the types that
 * kind expects. Using the wrong kind or argument order therefore fails with ClassCastException
 * when the runnable runs, not when it is built. The four-argument constructor takes owner, kind,
 * first and second. The three-argument constructor fixes kind 21, and run later passes its two
 * strings back to the navigation helper in their original order.
 */
package app.callbacks

import analytics.FormatEvent
import analytics.PeriodQueueTracker
import analytics.SourceEventDispatcher
import analytics.SurfaceCalls
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.V_2
import androidx.camera.core.impl.m_2
import androidx.fragment.app.E0_2
import androidx.fragment.app.z0_2
import androidx.lifecycle.F_2
import androidx.media3.common.p_2
import androidx.media3.exoplayer.A_2
import androidx.media3.exoplayer.M_2
import androidx.media3.exoplayer.W_2
import androidx.media3.ui.I_2
import camera.CameraSession
import cn.rongcloud.wrapper.RongCloudCrash
import com.android.billingclient.api.c_2
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.Utils
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction
import com.lib.common.utils.CallbackContext
import com.lib.ne.widget.NearbyHeadContainerView
import com.lib.ne.widget.NearbyHeadView
import core.Payload
import core.SwitchState
import drm.DrmEventDispatcher
import drm.DrmEventListener
import emoji.StartupHolder
import handlers.EntryHandler
import app.dispatch2.TaggedHolder
import io.rong.imlib.navigation.NavigationClient
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import lists.ListCopies
import monitor.RequestMonitor
import player.PlayerListener
import app.payload.QueueChangeListener
import queue.QueueEntry
import retrofit2.N_2
import source.LoadData
import source.PeriodId
import source.SourceEventListener
import support.Preconditions
import surface.SyncGroups
import tasks.IndexedRunnable

// Runs one of several deferred callbacks; kind picks which one, the other fields carry its arguments.
class DispatchRunnable : Runnable {
    /**
     * Selects the branch in run. Values outside 0..25 reach the else branch, which expects a
     * RequestMonitor as owner.
     */
    @JvmField
    val kind: Int
    /**
     * owner, first and second are untyped, and each branch decides what they must be.
     */
    @JvmField
    val owner: Any?
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?

    constructor(client: NavigationClient?, second: String?, first: String?) {
        // The navigation client's callback always uses kind 21, so callers never pass a kind.
        this.kind = 21
        this.owner = client
        this.second = second
        this.first = first
    }

    constructor(owner: Any?, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.owner = owner
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> NearbyHeadContainerView.bindHead(owner as NearbyHeadContainerView, first as NearbyHeadView, second as String)
            // enabled is read when the runnable executes, not when it is built, so the choice
            // follows the state at that moment.
            1 -> if ((owner as SwitchState).enabled) {
                (first as Runnable).run()
            } else {
                (second as Runnable).run()
            }
            2 -> (owner as EntryHandler).handle(first as Payload, second as Map.Entry<*, *>)
            3 -> {
                val listener = owner as PlayerListener
                val dispatcher = listener.host.player.z
                // Kinds 3 and 6 differ only in the event id and the trailing number passed to
                // FormatEvent. Each branch uses one event time for both the send and the event.
                val eventTime = dispatcher.currentEventTime()
                dispatcher.sendEvent(eventTime, 1009, FormatEvent(eventTime, first as p_2, second as androidx.media3.exoplayer.g_2, 2))
            }
            4 -> {
                val dispatcher = owner as DrmEventDispatcher
                // Window index and period id are read from the dispatcher at delivery time rather
                // than captured at construction.
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.mediaPeriodId
                (first as DrmEventListener).onSessionError(windowIndex, periodId, second as Exception)
            }
            5 -> {
                val dispatcher = owner as SourceEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.mediaPeriodId as PeriodId
                (first as SourceEventListener).onMediaLoadData(windowIndex, periodId, second as LoadData)
            }
            6 -> {
                val listener = owner as PlayerListener
                val dispatcher = listener.host.player.z
                val eventTime = dispatcher.currentEventTime()
                dispatcher.sendEvent(eventTime, 1017, FormatEvent(eventTime, first as p_2, second as androidx.media3.exoplayer.g_2, 0))
            }
            7 -> androidx.camera.camera2.internal.compat.b_2.a(
                (owner as androidx.camera.camera2.internal.compat.k_2).b as CameraCaptureSession.StateCallback,
                first as CameraCaptureSession,
                second as Surface
            )
            8 -> {
                val liveData = (owner as TaggedHolder).first as F_2<*>
                // j is called with the previous source only when it is non-null, while f always
                // receives second, even when second is null.
                val oldSource = first as V_2?
                if (oldSource != null) {
                    liveData.j(oldSource)
                }
                liveData.f(second as V_2?)
            }
            9 -> {
                val holder = owner as StartupHolder
                val callback = first as c_2
                val executor = second as ThreadPoolExecutor
                // Any failure, including a missing config, is reported through the callback's s,
                // and the executor is then shut down so it accepts no further work.
                try {
                    val config = com.android.billingclient.api.b_2.g(holder.context)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = config.a as androidx.emoji2.text.p_2
                    // The executor is assigned while holding the lock d, so the assignment is
                    // serialized with other code that synchronizes on that object.
                    synchronized(loader.d) {
                        loader.f = executor
                    }
                    config.a.a(androidx.emoji2.text.k_2(callback, executor))
                } catch (th: Throwable) {
                    callback.s(th)
                    executor.shutdown()
                }
            }
            10 -> {
                val container = owner as ViewGroup
                val effect = second as androidx.fragment.app.d_2
                // The view transition is ended on the container before the effect is passed on.
                container.endViewTransition(first as View)
                effect.c.a.c(effect)
            }
            11 -> {
                val effect = second as androidx.fragment.app.l_2
                val inFragment = (owner as E0_2).c
                val outFragment = (first as E0_2).c
                // When effect.o is set, the callback comes from first's fragment; otherwise it
                // comes from owner's fragment.
                if (effect.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            12 -> z0_2.j(first as View, second as Rect)
            13 -> {
                val periodQueue = owner as M_2
                // The builder is built once here, and the tracker stores its own copyOf of the
                // result.
                val list = (first as ImmutableList.Builder<PeriodId>).build()
                val dispatcher = periodQueue.c
                val currentPlayer = dispatcher.player
                val tracker = dispatcher.queueTracker
                tracker.periodQueue = ImmutableList.copyOf(list)
                // An empty list leaves the playing and reading periods as they were. A non-empty
                // list makes its first element the playing period and second the reading period.
                if (!list.isEmpty()) {
                    tracker.playingPeriod = list[0]
                    tracker.readingPeriod = second as PeriodId
                }
                // currentPeriod is computed only when it is unset, using the queue and playing
                // period stored just above.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(currentPlayer, tracker.periodQueue, tracker.playingPeriod, tracker.period)
                }
                tracker.updateTimelines((currentPlayer as A_2).p1())
            }
            14 -> {
                val dispatcher = ((owner as TaggedHolder).second as W_2).h
                // first is an android.util.Pair that holds the window index and the period id.
                val pair = first as Pair<*, *>
                dispatcher.onSessionError(pair.first as Int, pair.second as PeriodId, second as Exception)
            }
            15 -> {
                val compat = owner as I_2
                val rootSurfaceControl = (first as SurfaceView).rootSurfaceControl
                // Without a root surface control nothing happens, and second is not run either.
                if (rootSurfaceControl != null) {
                    val syncGroup = SyncGroups.create()
                    compat.a = syncGroup
                    // checkState throws if the control cannot be added to the new sync group.
                    // second runs after the add succeeds and before the draw hook is applied.
                    Preconditions.checkState(syncGroup.add(rootSurfaceControl, IndexedRunnable(21)))
                    (second as Runnable).run()
                    SurfaceCalls.applyOnDraw(rootSurfaceControl, androidx.media3.ui.d_2.i())
                }
            }
            // Kinds 16 to 21 only forward their stored values to a static helper in a fixed
            // argument order.
            16 -> RongCloudCrash.a(owner as RongCloudCrash, first as Context, second as String?)
            17 -> CustomTabLoginMethodHandler.a(owner as CustomTabLoginMethodHandler, first as LoginClient.Request, second as Bundle?)
            18 -> NativeAppLoginMethodHandler.a(owner as NativeAppLoginMethodHandler, first as LoginClient.Request, second as Bundle?)
            19 -> MediaSourceEventListener.EventDispatcher.c(
                owner as MediaSourceEventListener.EventDispatcher,
                first as MediaSourceEventListener,
                second as MediaSourceEventListener.MediaLoadData
            )
            20 -> Utils.e(owner as Callable<Any?>, first as Executor, second as TaskCompletionSource<Any?>)
            // second is passed before first, matching the order the three-argument constructor
            // received them.
            21 -> NavigationClient.b(owner as NavigationClient, second as String?, first as String?)
            22 -> {
                // The callback goes into a set and its executor into a map. Adding the same
                // callback again leaves the set unchanged and only replaces its executor in the
                // map.
                val store = (owner as CameraSession).callbackStore
                val callbacks = store.b as HashSet<m_2>
                val callback = second as m_2
                callbacks.add(callback)
                (store.c as ArrayMap<m_2, Executor>).put(callback, first as Executor)
            }
            23 -> {
                for (entry in first as List<*>) {
                    val listeners = ListCopies.copyOf((entry as QueueEntry).listeners)
                    // Entries without listeners are skipped. Every listener of every other entry
                    // receives the same action, in list order.
                    if (listeners.isEmpty()) {
                        continue
                    }
                    for (listener in listeners) {
                        (listener as QueueChangeListener).onQueueChanged(second as StorageQueueChangedAction)
                    }
                }
            }
            24 -> {
                val call = (owner as CallbackContext).call as retrofit2.n_2<Any?>
                // Cancellation is checked when the runnable runs. If the call was canceled by
                // then, g receives IOException("Canceled") instead of the response; otherwise j
                // receives second.
                val canceled = call.b.isCanceled()
                val callback = first as retrofit2.g_2<Any?>
                if (canceled) {
                    callback.g(call, IOException("Canceled"))
                } else {
                    callback.j(call, second as N_2<Any?>)
                }
            }
            25 -> {
                // Unlike kind 24, this branch has no cancel check, and the throwable in second
                // always goes to g.
                val call = (owner as CallbackContext).call as retrofit2.n_2<Any?>
                (first as retrofit2.g_2<Any?>).g(call, second as Throwable)
            }
            else -> {
                val monitor = owner as RequestMonitor
                // Logs the finished listener, then removes its future from pending.
                Log.d("RequestMonitor", "RequestListener " + (first as androidx.camera.camera2.internal.compat.i_2?) + " done " + monitor)
                monitor.pending.remove(second as ListenableFuture<*>)
            }
        }
    }
}
