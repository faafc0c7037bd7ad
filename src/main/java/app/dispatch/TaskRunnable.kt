/*
 * Packs many unrelated small jobs into one Runnable: it stores an integer kind plus two untyped
 * values, and run() switches on the kind, casts target and arg to the types that branch expects,
 * and then does the job, often by calling into login, camera, media, font or UI helpers. No state
 * is shared between branches; each run reads and changes only the objects it was given. Callers
 * must pair each kind with objects of the matching types, because a mismatch fails with a
 * ClassCastException only when run() executes. Kinds outside 0 to 28 all go to the final branch,
 * which expects a player message as arg.
 */
package app.dispatch

import adapters.FunctionAdapter
import analytics.KindEvent
import analytics.VideoSizeEvent
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.activity.x_2
import androidx.appcompat.app.s_2
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.J_2
import androidx.camera.core.impl.V_2
import androidx.camera.core.impl.W_2
import androidx.camera.view.PreviewView
import androidx.constraintlayout.motion.widget.E_2
import androidx.lifecycle.F_2
import androidx.media3.common.O_2
import androidx.media3.common.Y_2
import androidx.media3.common.p_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.X_2
import androidx.media3.exoplayer.a0_2
import androidx.media3.exoplayer.b0
import androidx.media3.exoplayer.z_2
import app.dispatch2.TaggedHolder
import audio.AudioEventDispatcher
import audio.AudioOutputRenderer
import audio.AudioTrackInfo
import audio.DispatchTask
import callbacks.EventAction
import callbacks.KindCallback
import camera.InputSurfaceRequest
import camera.OutputEvent
import camerautil.CameraLog
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.widget.LoginButton
import com.lib.connect.widget.scrollImage.ScrollImageView
import com.zhpan.bannerview.BannerViewPager
import concurrent.FutureAdapter
import drm.SessionReference
import effects.GlRenderer
import effects.ProcessorOutput
import effects.SurfaceProcessor
import effects.SurfaceReleaseCallback
import executors.SharedExecutors
import extractor.SeekInfo
import extractor.UnseekableSeekMap
import fonts.FontCallback
import function.ValueConsumer
import futures.CallbackRunner
import futures.ChainedFuture
import futures.FutureTransforms
import holder.DelegateHolder
import listeners.ResultListener
import loader.LoadTask
import loading.UriLoader
import mediasource.ProgressivePeriod
import mediautil.MediaChecks
import mediautil.Platform
import mediautil.ValueSource
import output.IntReceiver
import playback.InfoUpdate
import profile.AsyncHandlers
import profile.InstallTask
import request.LoadRequest
import resource.PreparedResource
import resource.Resource
import sdk.RefreshCompletion
import sdk.RequestBatch
import sdk.RequestCallback
import sdk.RequestResponse
import sdk.TokenManager
import settings.LoginButtonSettings
import java.util.Arrays
import java.util.Date
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

/** Runnable that runs one of several small tasks, chosen by [kind], on [target] and [arg]. */
class TaskRunnable(val kind: Int, val target: Any?, val arg: Any?) : java.lang.Runnable {
    /**
     * Fixes kind 1 and stores the application id as arg, so run() later passes it, together with
     * the button, to LoginButton.d.
     */
    constructor(applicationId: String, target: LoginButton)
            : this(kind = 1, target = target, arg = applicationId)

    /**
     * Needed because several branches cast to generic types such as ValueConsumer<Any?>,
     * List<Nothing> and Array<View>, which cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Nullable casts let a null target or arg pass through to the helper instead of
            // failing here.
            0 -> LoginButton.b(target as LoginButton?, arg as LoginButtonSettings?)

            1 -> LoginButton.d(arg as String?, target as LoginButton?)

            // The int is read from the source on whichever thread executes this runnable, then
            // handed straight to the receiver.
            2 -> {
                val source = target as ValueSource
                val value = source.readInt()
                (arg as IntReceiver).onValue(value)
            }

            3 -> {
                val processor = target as SurfaceProcessor
                val output = arg as ProcessorOutput
                val executor = processor.executor
                val callback = KindCallback(1, processor, output)
                // Installs the executor and callback and reads the pending flag inside one
                // critical section on the output's lock, so the flag is read under the same lock
                // that installs the callback.
                val notifyNow = synchronized(output.lock) {
                    output.callbackExecutor = executor
                    output.callback = callback
                    output.hasPendingEvent
                }
                // A pending event is dispatched only after the lock is released.
                if (notifyNow) {
                    output.dispatchPendingEvent()
                }
                val surface = output.surface
                val renderer = processor.renderer
                // The renderer is initialized and its GL thread checked before its surface map is
                // read or changed.
                renderer.ensureInitialized(true)
                renderer.checkGlThread()
                val surfaces = renderer.surfaceMap
                // Adds the surface with the NO_SURFACE placeholder only when it is absent, so
                // registering the same surface again keeps the existing entry.
                if (!surfaces.containsKey(surface)) {
                    surfaces.put(surface, GlRenderer.NO_SURFACE)
                }
                // Records which surface belongs to this output on the processor itself.
                processor.outputSurfaces.put(output, surface)
            }

            4 -> {
                val processor = target as SurfaceProcessor
                // The input count is raised before the surface is created, so it already includes
                // this request when the surface is handed out.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                renderer.ensureInitialized(true)
                renderer.checkGlThread()
                // The texture wraps the renderer's texture id, so frames written to the new
                // Surface land in that GL texture.
                val surfaceTexture = SurfaceTexture(renderer.textureId)
                val request = arg as InputSurfaceRequest
                // The buffer size copies the requested resolution, for example 1280 by 720.
                surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
                val surface = Surface(surfaceTexture)
                val releaseCallback = SurfaceReleaseCallback(processor, surfaceTexture, surface)
                // The release callback receives both the texture and the surface, and the request
                // is given the processor's executor to run it on.
                request.provideSurface(surface, processor.executor, releaseCallback)
                // Frame-available notifications go to the processor on its GL handler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }

            5 -> {
                // The consumer is read from the AtomicReference when this runs, not when the
                // runnable was built, so whichever consumer is stored at that moment receives the
                // event.
                val output = target as ProcessorOutput
                ((arg as AtomicReference<*>).get() as ValueConsumer<Any?>).accept(OutputEvent(output))
            }

            6 -> {
                val dispatcher = target as AudioEventDispatcher
                Platform.sdkInt
                val collector = dispatcher.listener.a.z
                // The event time is taken from the collector just before sending, and the same
                // value is also stored in the event object.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1012, KindEvent(eventTime, arg as String?, 29))
            }

            7 -> {
                val dispatcher = ((target as DelegateHolder).delegate as AudioOutputRenderer).eventDispatcher
                val handler = dispatcher.handler
                // With no handler the track info is dropped without notice.
                if (handler != null) {
                    handler.post(DispatchTask(dispatcher, arg as AudioTrackInfo?, 1))
                }
            }

            8 -> {
                // From Android P on, the handler is built through AsyncHandlers.create; older
                // versions use a plain Handler, both on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AsyncHandlers.create(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 and the install task waits
                // between 5000 and 5999 ms.
                val jitter = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(InstallTask(arg as Context?, 0), (jitter + 5000).toLong())
            }

            9 -> {
                val reference = target as SessionReference
                val manager = reference.manager
                // A session is acquired only while the manager's prepare count is non-zero and
                // this reference is not released; otherwise nothing happens. The looper is
                // asserted non-null with !!.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, arg as p_2?, false)
                    // The reference joins the manager's list only after its session has been
                    // acquired.
                    manager.references.add(reference)
                }
            }

            10 -> {
                val task = target as LoadTask
                val loadRequest = task.request as LoadRequest
                // Cancellation is checked before preparing and again after, so a request cancelled
                // while the resource was being prepared gets nothing delivered.
                if (!loadRequest.isCancelled()) {
                    val context = task.owner.context
                    val resource = (arg as Resource) as PreparedResource
                    resource.prepare(context, task.options)
                    if (!loadRequest.isCancelled()) {
                        loadRequest.getTarget().deliver(resource)
                    }
                }
            }

            11 -> {
                val loader = target as UriLoader
                // Clears the loading flag before load is called, so load starts with the loader
                // not marked as loading.
                loader.loading = false
                loader.load(arg as Uri?)
            }

            12 -> {
                val period = target as ProgressivePeriod
                val seekInfo = arg as SeekInfo
                // When ICY headers are present, the given seek info is replaced by an unseekable
                // map; its duration is still used on the next line.
                period.seekMap = if (period.icyHeaders == null) seekInfo else UnseekableSeekMap(-9223372036854775807L)
                period.durationUs = seekInfo.getDurationUs()

                // Live only when the stream length is unknown and the duration equals the
                // sentinel; for example lengthKnown false with that sentinel gives isLive true and
                // dataType 7, anything else gives 1.
                period.isLive = !period.lengthKnown && seekInfo.getDurationUs() == -9223372036854775807L

                if (period.isLive) {
                    period.dataType = 7
                } else period.dataType = 1

                // A prepared period reports the new duration, seekability and live flag to its
                // listener; an unprepared one goes on with its preparation instead.
                if (period.prepared) period.listener.onSourceInfoRefreshed(period.durationUs, seekInfo.isSeekable(), period.isLive)
                else period.maybeFinishPrepare()
            }

            13 -> BannerViewPager.a(target as BannerViewPager?, arg as List<Nothing>?)

            14 -> (target as FontCallback).onFontRetrieved(arg as Typeface?)

            15 -> {
                val dispatcher = target as AudioEventDispatcher
                Platform.sdkInt
                val player = dispatcher.listener.a
                val videoSize = arg as Y_2?
                player.x0 = videoSize
                player.o.e(25, VideoSizeEvent(videoSize))
            }

            16 -> {
                val dispatcher = target as AudioEventDispatcher
                Platform.sdkInt
                val collector = dispatcher.listener.a.z
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1030, EventAction(eventTime, arg as Exception?, 14))
            }

            17 -> {
                val dispatcher = target as AudioEventDispatcher
                Platform.sdkInt
                val collector = dispatcher.listener.a.z
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1019, EventAction(eventTime, arg as String?, 22))
            }

            18 -> ScrollImageView.c(target as ScrollImageView?, arg as Context?)

            19 -> FacebookSdk.h(target as Context?, arg as String?)

            20 -> {
                val callbacks = target as ArrayList<*>
                val requests = arg as RequestBatch
                // All per-request callbacks run first, in list order, before any batch-level
                // refresh completion.
                for (pair in callbacks) {
                    pair as Pair<*, *>
                    (pair.first as RequestCallback).onCompleted(pair.second as RequestResponse)
                }
                for (completion in requests.batchCallbacks as ArrayList<*>) {
                    completion as RefreshCompletion
                    val token = completion.token
                    val refreshResult = completion.refreshResult
                    val permissionsCallSucceeded = completion.permissionsCallSucceeded
                    var permissions: Collection<String?>? = completion.permissions
                    var declinedPermissions: Collection<String?>? = completion.declinedPermissions
                    var expiredPermissions: Collection<String?>? = completion.expiredPermissions
                    // This flag is reset in the finally block below, which also runs on each
                    // continue.
                    val refreshInProgress = completion.manager.refreshInProgress
                    var newToken = refreshResult.b as String?
                    val expiresAt = refreshResult.c
                    val dataAccessExpiration = refreshResult.e as Long?
                    var graphDomain = refreshResult.f as String?
                    try {
                        val access = TokenManager.companion
                        // No current token means there is nothing to refresh, so this completion
                        // is skipped.
                        if (access.getInstance().currentToken == null) {
                            continue
                        }
                        val current = access.getInstance().currentToken
                        // Only apply the refresh to the user it was requested for
                        if (current?.userId != token.userId) {
                            continue
                        }
                        // When the permissions call failed and the refresh gave no new token and
                        // no expiry, nothing changed, so the stored token is kept.
                        if (!permissionsCallSucceeded.get() && newToken == null && expiresAt == 0) {
                            continue
                        }
                        var expires = token.expires
                        // c is an absolute time in seconds and wins over d, which is seconds from
                        // now; for example c 0 and d 3600 give now plus 3,600,000 ms. With both
                        // zero the old expiry stays.
                        if (refreshResult.c != 0) {
                            expires = Date(refreshResult.c * 1000L)
                        } else if (refreshResult.d != 0) {
                            val now = Date().time
                            expires = Date(refreshResult.d * 1000L + now)
                        }
                        // No new token string means the old string is reused with the updated
                        // dates.
                        if (newToken == null) {
                            newToken = token.token
                        }
                        val applicationId = token.applicationId
                        val userId = token.userId
                        // If the permissions call failed, all three permission sets come from the
                        // old token rather than from the completion.
                        if (!permissionsCallSucceeded.get()) {
                            permissions = token.permissions
                        }
                        if (!permissionsCallSucceeded.get()) {
                            declinedPermissions = token.declinedPermissions
                        }
                        if (!permissionsCallSucceeded.get()) {
                            expiredPermissions = token.expiredPermissions
                        }
                        val source = token.source
                        val lastRefresh = Date()
                        // The data access expiration is given in seconds and converted to
                        // milliseconds; without it the old token's value is kept.
                        val dataAccessExpirationTime = if (dataAccessExpiration != null) {
                            Date(dataAccessExpiration * 1000L)
                        } else {
                            token.dataAccessExpirationTime
                        }
                        if (graphDomain == null) {
                            graphDomain = token.graphDomain
                        }
                        // A new token is built with lastRefresh set to the current time and then
                        // made current.
                        val refreshed = AccessToken(newToken, applicationId, userId, permissions, declinedPermissions,
                                expiredPermissions, source, expires, lastRefresh, dataAccessExpirationTime, graphDomain)
                        access.getInstance().setCurrentToken(refreshed, true)
                    } finally {
                        // Runs on every path, including each continue and any exception, so a
                        // refresh never stays marked in progress.
                        refreshInProgress.set(false)
                    }
                }
            }

            21 -> {
                target as androidx.activity.o_2; arg as x_2
                androidx.activity.o_2.`_access$addObserverForBackInvoker`(target, arg)
            }

            22 -> {
                val runnable = arg as Runnable
                val owner = target as s_2
                // The owner's a() runs after the runnable even if the runnable throws.
                try {
                    runnable.run()
                } finally {
                    owner.a()
                }
            }

            23 -> {
                val surface = target as J_2
                val stackTrace = arg as String?
                try {
                    // If either call throws, the catch below logs the stack trace passed as arg
                    // and rethrows.
                    surface.e.get()
                    // Passes the decremented shared counter n and the current value of m along
                    // with the termination message.
                    surface.e(J_2.n.decrementAndGet(), J_2.m.get(), "Surface terminated")
                } catch (e: Exception) {
                    CameraLog.warn("DeferrableSurface",
                            "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    // The closed flag and use count are read under the surface's lock, so the
                    // message shows one consistent snapshot of both.
                    synchronized(surface.a) {
                        val message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.c, surface.b)
                        throw IllegalArgumentException(message, e)
                    }
                }
            }

            24 -> ((target as TaggedHolder).primary as F_2).j(arg as V_2?)

            25 -> {
                val observable = target as V_2
                // Updates are acted on only while the observable's flag a is true; otherwise this
                // is a no-op.
                if (observable.a.get()) {
                    val update = arg as W_2
                    val observer = observable.b as androidx.camera.view.d_2
                    val state = update.a as CameraInternal.State
                    // Closing, closed, releasing and released states go to the else branch; the
                    // remaining states are handled here.
                    if (state != CameraInternal.State.CLOSING && state != CameraInternal.State.CLOSED
                            && state != CameraInternal.State.RELEASING && state != CameraInternal.State.RELEASED) {
                        // Opening, open or pending-open starts the chain only when observer.f is
                        // false, so repeated open states do not start it twice.
                        if ((state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN
                                        || state == CameraInternal.State.PENDING_OPEN) && !observer.f) {
                            observer.a(PreviewView.StreamState.IDLE)
                            val list = ArrayList<Any?>()
                            val cameraInfo = observer.a
                            // The future chain is built from the observer, its camera info and a
                            // shared list, then transformed twice on the shared default executor.
                            val chain = ChainedFuture.from(FutureAdapter.getFuture(androidx.camera.view.i_2(observer, cameraInfo, list)))
                            val transformed = FutureTransforms.transform(chain, androidx.camera.view.b_2(observer),
                                    SharedExecutors.defaultExecutor())
                            val result = FutureTransforms.transform(transformed,
                                    FunctionAdapter(androidx.camera.view.b_2(observer)), SharedExecutors.defaultExecutor())
                            // The final future is stored so a later closing state can cancel it.
                            observer.e = result
                            val listener = ResultListener(observer, list, cameraInfo, 25, false)
                            // The listener is given the same list passed into the chain above.
                            result.addListener(CallbackRunner(0, result, listener), SharedExecutors.defaultExecutor())
                            observer.f = true
                        }
                    } else {
                        // Any closing-type state resets the stream state to IDLE before anything
                        // is cancelled.
                        observer.a(PreviewView.StreamState.IDLE)
                        if (observer.f) {
                            observer.f = false
                            val pending = observer.e
                            if (pending != null) {
                                // cancel(false) does not interrupt work already running; the
                                // stored future is cleared afterwards so it cannot be cancelled
                                // twice.
                                pending.cancel(false)
                                observer.e = null
                            }
                        }
                    }
                }
            }

            26 -> {
                val helper = target as E_2
                val views = arg as Array<View>
                // A tag id of -1 means that tag is not used; otherwise each view gets the current
                // nanoTime under id p.
                if (helper.p != -1) {
                    for (view in views) {
                        view.setTag(helper.p, java.lang.Long.valueOf(System.nanoTime()))
                    }
                }
                // Tag q is cleared on every view when its id is set.
                if (helper.q != -1) {
                    for (view in views) {
                        view.setTag(helper.q, null)
                    }
                }
            }

            27 -> {
                val queue = target as androidx.lifecycle.h_2
                val runnable = arg as Runnable
                // A full queue makes offer return false, which throws instead of dropping the
                // runnable; queue.a() runs only after a successful offer.
                if (!queue.d.offer(runnable)) throw IllegalStateException("cannot enqueue any more runnables")
                queue.a()
            }

            28 -> {
                val player = target as androidx.media3.exoplayer.A_2
                val update = arg as InfoUpdate
                // Y counts pending operations; the update is applied only when it reaches zero.
                // For example Y 3 and b 2 leave 1 and nothing is applied; a later update with b 1
                // brings it to 0.
                player.Y -= update.b
                val pendingAcks = player.Y
                // Values from update.c are kept on the player across partial updates until the
                // count reaches zero.
                if (update.c) {
                    player.Z = update.d
                    player.a0 = true
                }

                if (pendingAcks == 0) {
                    val timeline = (update.e as X_2).a
                    // When the player's timeline was not empty and the new one is, the A0 and B0
                    // fields are reset to -1 and 0.
                    if (!player.z0.a.q() && timeline.q()) {
                        player.A0 = -1
                        player.B0 = 0L
                    }
                    if (!timeline.q()) {
                        val timelines = Arrays.asList(*(timeline as b0).h)
                        // The new timelines must match the player's list w one to one before each
                        // entry is assigned.
                        MediaChecks.checkState(timelines.size == player.w.size)
                        for (index in 0 until timelines.size) {
                            (player.w[index] as z_2).b = timelines[index] as O_2
                        }
                    }
                    var positionUs = -9223372036854775807L
                    var discontinuity = true
                    if (player.a0) {
                        val info = update.e as X_2
                        // Same period id and same position means no discontinuity is reported.
                        if (info.b.equals(player.z0.b) && info.d == player.z0.s) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // For a non-ad period in a non-empty timeline, h fills player.v and
                            // its offset e is added; for example info.d 2,000,000 and e 500,000
                            // give 2,500,000.
                            if (!timeline.q() && !info.b.isAd()) {
                                val periodId = info.b
                                timeline.h(periodId.periodUid, player.v)
                                positionUs = info.d + player.v.e
                            } else {
                                positionUs = info.d
                            }
                        }
                    } else {
                        positionUs = -9223372036854775807L
                        discontinuity = false
                    }
                    // The flag is cleared before P1 is called, so the next batch starts without
                    // it.
                    player.a0 = false
                    player.P1(update.e as X_2, 1, discontinuity, player.Z, positionUs, -1, false)
                }
            }

            else -> {
                // Any unlisted kind expects a player message as arg, and its target is ignored.
                val message = arg as a0_2
                try {
                    synchronized(message) {}
                    try {
                        // The message's handler receives its own fields d and e, and
                        // message.b(true) runs in finally even when the handler throws.
                        message.a.handleMessage(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // A playback exception from the handler is logged and then rethrown wrapped in
                    // a RuntimeException.
                    MediaChecks.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
        }
    }
}
