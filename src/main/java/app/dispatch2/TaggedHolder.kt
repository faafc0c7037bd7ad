/*
 * Routes many unrelated callback and helper roles through one class. The constructor sets kind to
 * record which role an instance was built for, and primary and secondary carry that role's state.
 * Most methods cast those two fields to the types their role expects, so calling a method on an
 * instance built for another role fails with a ClassCastException or NullPointerException. Media
 * load and DRM callbacks all pass through resolveMediaPeriodId and then post a runnable to the
 * handler read from secondary. Camera methods wrap callbacks with an executor before handing them
 * to CameraManager or CameraCaptureSession. Use-case methods read and update a LinkedHashMap kept
 * in secondary.
 */
package app.dispatch2

import actionmode.Mode
import actionmode.ModeCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Pair
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.H0_2
import androidx.viewpager.widget.ViewPager

import billing.BillingTransport
import builtins.BuiltInsLoader
import camera.CameraSource
import checks.Checks
import drm.DrmEventListener
import emoji.EmojiSpanFactory
import extractor.ExtensionLoader
import fragments.ActivityStarter
import fragments.FragmentHolder
import loader.KotlinClassFactory
import logging.Logger
import media.DiscardingTrackSink
import media.IdCounter
import media.MediaExtractor
import media.TrackSink
import collection.LongArrayMap
import metadata.MetadataVersion
import names.ClassIdentifier
import pairs.ValuePair
import app.runner.ResultCallback
import source.LoadData
import source.LoadEventRunnable
import source.LoadInfo
import source.MediaEventListener
import source.PeriodId
import source.SampleBuffer
import surface.SurfaceResult
import tasks.KindTask
import transform.ProtoTransformer
import util.KindRunnable
import util.Logs
import util.Strings
import util.SystemEventHandler
import webdialog.DialogCompleteListener

import com.facebook.FacebookException
import com.facebook.login.LoginClient
import com.facebook.login.WebViewLoginMethodHandler
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe
import com.kk.taurus.playerbase.AVPlayer
import com.kk.taurus.playerbase.render.RenderTextureView

import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared holder whose behaviour depends on [kind]; [primary] and [secondary] hold
 * whatever state the selected behaviour needs.
 */
class TaggedHolder : DialogCompleteListener, ModeCallback, ResultCallback<Any?>,
    androidx.emoji2.text.n_2, MediaEventListener, DrmEventListener, H0_2,
    OnApplyWindowInsetsListener, com.android.billingclient.api.w_2, com.facebook.login.K_2,
    ActivityStarter, com.kk.taurus.playerbase.render.b_2
{
    // Fixed role code chosen by the constructor; equals, hashCode, toString, onFailure and
    // onSuccess branch on it, and the constructors that take no kind argument hard-code it.
    val kind: Int
    // First role-specific slot; depending on the role it is a lock object, CameraManager, session,
    // class loader, weak reference, colour array and so on.
    var primary: Any? = null
    // Second role-specific slot, paired with primary; for most roles it holds the collection,
    // handler owner or compat object that the methods cast it to.
    var secondary: Any? = null

    // General constructor that stores both slots as given, with no checks tying their types to
    // kind.
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Returns a snapshot of the map values, taken while holding the lock in primary, so a
    // concurrent initCameras cannot change the map mid-copy; the copy keeps insertion order, and
    // later changes to the map do not affect it.
    fun copyValues(): LinkedHashSet<Any?> {
        synchronized(primary!!) {
            return LinkedHashSet<Any?>(
                (secondary as LinkedHashMap<*, *>).values,
            )
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
    ) {
        // A null pair means the period belongs to no tracked child period, so the event is dropped
        // instead of forwarded.
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            // The final argument distinguishes this event from onLoadStarted and onLoadCompleted,
            // which pass 0 and 1 to the same runnable class.
            val runnable = androidx.media3.exoplayer.S_2(this, pair, loadInfo, loadData, 2)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
    ) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = androidx.media3.exoplayer.S_2(this, pair, loadInfo, loadData, 1)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadData: LoadData?,
    ) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            // onDownstreamFormatChanged passes 1 to the same runnable class, so the last argument
            // selects which event is replayed.
            val runnable = androidx.media3.exoplayer.P_2(this, pair, loadData, 0)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraIdGroups(): Set<Any?> {
        // Always reports no camera groups, whatever cameras exist.
        return Collections.emptySet()
    }

    // Translates a child's window index and period id into the outer space; the id is rebuilt
    // around holder.b and the index is offset by holder.d.
    fun resolveMediaPeriodId(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
    ): Pair<Int, PeriodId?>? {
        val holder = primary as androidx.media3.exoplayer.U_2
        var resolved: PeriodId? = null
        // A null mediaPeriodId is allowed and passes through as null with only the index shifted.
        if (mediaPeriodId != null) {
            // Matching is done by window sequence number alone; the first entry in holder.c with
            // the same number wins.
            for (i in 0 until holder.c.size) {
                if ((holder.c.get(i) as PeriodId).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    resolved = mediaPeriodId.copyWithPeriodUid(
                        Pair.create(holder.b, mediaPeriodId.periodUid),
                    )
                    break
                }
            }
            // A non-null id that matches no entry in holder.c yields null, and every caller then
            // skips the event.
            if (resolved == null) {
                return null
            }
        }
        // Example: windowIndex 2 with holder.d of 3 gives index 5, paired with the rewritten id,
        // or with null when none was given.
        return Pair.create(windowIndex + holder.d, resolved)
    }

    // Looks up the extension constructor under the AtomicBoolean's lock and instantiates it with
    // the given arguments, returning null once the extension is known to be absent.
    fun createExtractor(vararg args: Any?): MediaExtractor? {
        val failed = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(failed) {
            // Once the flag is set, later calls skip the lookup and return null at once.
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ExtensionLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    // The extension is not on the classpath; remember that and stop trying.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    // Other lookup failures propagate without setting the flag, so the next call
                    // tries the lookup again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The arguments must match the constructor's parameters; any failure here, including a
            // wrong count, becomes an IllegalStateException.
            return constructor.newInstance(*args) as MediaExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    @Throws(InitializationException::class)
    fun initCameras(cameraSource: CameraSource) {
        // Uses the same lock as copyValues, so readers never see a partly filled map.
        synchronized(primary!!) {
            try {
                // The ids are copied into a LinkedHashSet first, which drops duplicates and fixes
                // the iteration order; an id already in the map has its camera replaced.
                for (id in LinkedHashSet(cameraSource.availableIds)) {
                    Logger.debug("CameraRepository", "Added camera: $id")
                    @Suppress("UNCHECKED_CAST")
                    (secondary as LinkedHashMap<Any?, Any?>).put(id, cameraSource.getCamera(id))
                }
            } catch (e: CameraUnavailableException) {
                // The first unavailable camera aborts the loop, leaving earlier cameras in the
                // map.
                throw InitializationException(e)
            }
        }
    }

    // Unknown ids report false instead of throwing; known ids report the entry's e flag.
    fun isAttached(useCaseId: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val infos = secondary as LinkedHashMap<String, Any?>
        if (!infos.containsKey(useCaseId)) {
            return false
        }
        return (infos.get(useCaseId) as androidx.camera.core.impl.v0_2).e
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera(cameraId: String, executor: Executor, callback: CameraDevice.StateCallback) {
        // The platform callback is wrapped so its events run on the given executor.
        val wrapped = androidx.camera.camera2.internal.compat.q_2(executor, callback)
        val compat = secondary as androidx.camera.camera2.internal.compat.A_2
        try {
            (primary as CameraManager).openCamera(cameraId, wrapped, compat.b)
        } catch (e: CameraAccessException) {
            // Platform access errors are rethrown as the compat exception declared above.
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    // Each callback gets at most one wrapper, reused on repeated registration, so
    // unregisterAvailabilityCallback can find the exact object the platform holds.
    fun registerAvailabilityCallback(
        executor: androidx.camera.core.impl.utils.executor.b_2,
        callback: androidx.camera.camera2.internal.e,
    ) {
        val compat = secondary as androidx.camera.camera2.internal.compat.A_2
        // The map in compat.a is guarded by its own lock, since registration and unregistration
        // may run on different threads.
        val wrapper = synchronized(compat.a) {
            var existing = compat.a.get(callback) as androidx.camera.camera2.internal.compat.v_2?
            if (existing == null) {
                existing = androidx.camera.camera2.internal.compat.v_2(executor, callback)
                compat.a.put(callback, existing)
            }
            existing
        }
        (primary as CameraManager).registerAvailabilityCallback(wrapper, compat.b)
    }

    // Stores the details in primary and, when they carry a non-null token, the token in secondary;
    // a null token keeps whatever token was set before.
    fun setProductDetails(details: com.android.billingclient.api.n_2) {
        primary = details
        if (details.a() != null) {
            val offerToken = details.a()!!.a
            if (offerToken != null) {
                secondary = offerToken
            }
        }
    }

    // Sends a repeating capture request with the callback wrapped to run on the executor; the
    // return value is the sequence id from CameraCaptureSession.
    @Throws(CameraAccessException::class)
    fun setRepeatingRequest(
        request: CaptureRequest,
        executor: Executor,
        callback: CameraCaptureSession.CaptureCallback,
    ): Int {
        val wrapped = androidx.camera.camera2.internal.compat.i_2(executor, callback)
        val compat = secondary as androidx.camera.camera2.internal.compat.m_2
        return (primary as CameraCaptureSession).setRepeatingRequest(request, wrapped, compat.a)
    }

    // Finds the sink whose type matches trackType by a linear scan of the parallel arrays in
    // primary and secondary. Example: types [1, 2] with trackType 2 returns the sink at index 1.
    fun track(trackType: Int): TrackSink {
        var i = 0
        while (true) {
            val types = primary as IntArray
            if (i >= types.size) {
                break
            }
            if (trackType == types[i]) {
                return (secondary as Array<SampleBuffer>)[i]
            }
            i++
        }
        // An unmatched type is logged and served by a sink that discards samples instead of
        // failing the extractor.
        Logs.warn("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DiscardingTrackSink()
    }

    // Removes the wrapper recorded for the callback and sets its d flag under its c lock before
    // unregistering it from CameraManager.
    fun unregisterAvailabilityCallback(callback: androidx.camera.camera2.internal.e?) {
        val wrapper: androidx.camera.camera2.internal.compat.v_2?
        if (callback != null) {
            val compat = secondary as androidx.camera.camera2.internal.compat.A_2
            wrapper = synchronized(compat.a) {
                // Removing the entry means a later registration of the same callback creates a new
                // wrapper.
                compat.a.remove(callback) as androidx.camera.camera2.internal.compat.v_2?
            }
        } else {
            wrapper = null
        }
        if (wrapper != null) {
            synchronized(wrapper.c) {
                wrapper.d = true
            }
        }
        (primary as CameraManager).unregisterAvailabilityCallback(wrapper)
    }

    // Replaces the entry for useCaseId with new configs, but only if the id is already tracked;
    // untracked ids are ignored.
    fun updateUseCase(
        useCaseId: String,
        sessionConfig: androidx.camera.core.impl.p0_2,
        useCaseConfig: androidx.camera.core.impl.x0_2,
        streamSpec: androidx.camera.core.impl.j_2,
        captureTypes: List<*>?,
    ) {
        @Suppress("UNCHECKED_CAST")
        val infos = secondary as LinkedHashMap<String, Any?>
        if (!infos.containsKey(useCaseId)) {
            return
        }
        val info = androidx.camera.core.impl.v0_2(sessionConfig, useCaseConfig, streamSpec, captureTypes)
        val previous = infos.get(useCaseId) as androidx.camera.core.impl.v0_2
        // The e and f flags are copied from the old entry so the update keeps whatever state they
        // record.
        info.e = previous.e
        info.f = previous.f
        infos.put(useCaseId, info)
    }

    // Sends a failure entry through the transport built in the billing constructor; null entries
    // are ignored.
    fun logFailure(entry: zzga?) {
        if (entry == null) {
            return
        }
        try {
            val builder = zzhe.zzy()
            builder.zzn(primary as zzgu)
            builder.zzl(entry)
            (secondary as BillingTransport).send(builder.zzf() as zzhe)
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }

    // Same as logFailure, but the entry goes into the builder's success slot through zzm instead
    // of zzl.
    fun logSuccess(entry: zzge?) {
        if (entry == null) {
            return
        }
        try {
            val builder = zzhe.zzy()
            builder.zzn(primary as zzgu)
            builder.zzm(entry)
            (secondary as BillingTransport).send(builder.zzf() as zzhe)
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }

    // Forwards to the wrapped callback without any extra work.
    override fun onActionItemClicked(mode: Mode, item: MenuItem): Boolean {
        return (primary as ModeCallback).onActionItemClicked(mode, item)
    }

    // Forwards to the handler like the other DRM callbacks; the final argument of the Q_2 runnable
    // (0 to 3) tells the DRM events apart.
    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = androidx.media3.exoplayer.Q_2(this, pair, 3)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    // Passes the dialog result and the stored login request on to the handler in primary.
    override fun onComplete(values: Bundle?, error: FacebookException?) {
        (primary as WebViewLoginMethodHandler).onWebDialogComplete(
            secondary as LoginClient.Request,
            values,
            error,
        )
    }

    // After the wrapped callback runs, cleans up the delegate in secondary, fades out its view,
    // notifies the app and clears the stored mode.
    override fun onDestroyActionMode(mode: Mode) {
        (primary as ModeCallback).onDestroyActionMode(mode)
        val delegate = secondary as androidx.appcompat.app.J_2
        if (delegate.D != null) {
            // Removes the pending runnable F from the decor view when D is set.
            delegate.l.decorView.removeCallbacks(delegate.F)
        }
        if (delegate.C != null) {
            val running = delegate.G
            // Any earlier animation in G is cancelled first so two fades never run on the same
            // view.
            running?.cancel()
            val fadeOut = ViewCompat.animate(delegate.C)
            fadeOut.alpha(0.0f)
            // The new animator is stored back in G so a later call can cancel it.
            delegate.G = fadeOut
            fadeOut.setListener(androidx.appcompat.app.y_2(this, 2))
        }
        val appCallback = delegate.p
        // The app callback, if any, is told about the mode in B before B is cleared.
        appCallback?.onSupportActionModeFinished(delegate.B)
        delegate.B = null
        val group: ViewGroup = delegate.L
        androidx.core.view.S_2.c(group)
        delegate.H()
    }

    // Maps a local id to a stable global id, assigning the next counter value on first sight and
    // returning the recorded value afterwards. Example: with nextId 5, e(42) returns 5 and bumps
    // nextId to 6, and a second e(42) returns 5 again.
    override fun e(localId: Long): Long {
        val lookup = primary as LongArrayMap
        var globalId = lookup.get(null, localId) as Long?
        if (globalId == null) {
            val counter = secondary as IdCounter
            globalId = counter.nextId++
            lookup.put(localId, globalId)
        }
        return globalId
    }

    // Only kind 6 gets value equality: equal when the other object is a ValuePair whose first and
    // second match primary and secondary, with two nulls counting as equal.
    override fun equals(other: Any?): Boolean {
        when (kind) {
            6 -> {
                var result = false
                if (other is ValuePair) {
                    val first = other.first
                    if (first === primary || first != null && first.equals(primary)) {
                        val second = other.second
                        if (second === secondary || second != null && second.equals(secondary)) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = androidx.media3.exoplayer.Q_2(this, pair, 1)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
    ) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = androidx.media3.exoplayer.S_2(this, pair, loadInfo, loadData, 0)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    // Returns the spannable built by k, or null when no emoji span has been added yet.
    override fun getResult(): Any? {
        return primary as androidx.emoji2.text.x_2?
    }

    // When both weak references are still alive, binds the player to a surface for the view. A
    // non-null player is needed; otherwise nothing happens.
    override fun h(player: AVPlayer?) {
        val viewRef = secondary as WeakReference<*>?
        val view: RenderTextureView? = if (viewRef != null) {
            viewRef.get() as RenderTextureView?
        } else {
            null
        }
        if (player != null) {
            val surfaceRef = primary as WeakReference<*>?
            if (surfaceRef != null && view != null) {
                val ownSurfaceTexture = view.getOwnSurfaceTexture()
                val surfaceTexture = view.getSurfaceTexture()
                // SurfaceTexture.isReleased exists only from API 26, so on older devices the
                // texture is treated as not released.
                val released = if (ownSurfaceTexture != null && Build.VERSION.SDK_INT >= 26) {
                    ownSurfaceTexture.isReleased()
                } else {
                    false
                }
                if (view.isTakeOverSurfaceTexture() && ownSurfaceTexture != null && !released) {
                    // If the view currently shows another texture, the view's own texture is
                    // reattached and the player is left untouched.
                    if (!ownSurfaceTexture.equals(surfaceTexture)) {
                        view.setSurfaceTexture(ownSurfaceTexture)
                        Logger.info("RenderTextureView", "****setSurfaceTexture****")
                    } else {
                        // The old surface is released before a new one is built over the same
                        // texture, so only one Surface stays live.
                        val surface = view.getSurface()
                        surface?.release()
                        val newSurface = Surface(ownSurfaceTexture)
                        player.setSurface(newSurface)
                        view.setSurface(newSurface)
                        Logger.info("RenderTextureView", "****bindSurface****")
                    }
                } else {
                    // Otherwise falls back to the surface created in the kind 29 constructor, if
                    // it has not been collected.
                    val surface = surfaceRef.get() as Surface?
                    if (surface != null) {
                        player.setSurface(surface)
                        view.setSurface(surface)
                        Logger.info("RenderTextureView", "****bindSurface****")
                    }
                }
            }
        }
    }

    // For kind 6, XORs the component hashes with null counted as 0, which keeps equal pairs
    // hashing alike; for example, both slots null gives 0.
    override fun hashCode(): Int {
        return when (kind) {
            6 -> {
                val first = primary
                val firstHash = first?.hashCode() ?: 0
                val second = secondary
                firstHash xor (second?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    // Returns the activity captured in secondary, which for kind 27 was taken when the holder was
    // built.
    override fun getActivityContext(): Activity? {
        return secondary as Activity?
    }

    // Forwards to the handler with the acquisition state carried in the runnable.
    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: PeriodId?, state: Int) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = KindRunnable(this, pair, state, 7)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    // Adds an emoji span over start until end and returns true; metadata whose c field has bit 4
    // set is skipped but still returns true.
    override fun k(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: androidx.emoji2.text.u_2,
    ): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        // The spannable is created lazily on the first emoji, copying the text when it is not
        // already Spannable, so text with no emoji is never copied.
        if ((primary as androidx.emoji2.text.x_2?) == null) {
            primary = androidx.emoji2.text.x_2(
                if (sequence is Spannable) sequence else SpannableString(sequence),
            )
        }
        secondary as EmojiSpanFactory
        val span = androidx.emoji2.text.v_2(metadata)
        (primary as androidx.emoji2.text.x_2).setSpan(span, start, end, 33)
        return true
    }

    // Checks, through the messages given to zzaa.zzc, that product details are set and, when their
    // h field is non-null, that an offer token is set too, then builds the params from this
    // holder.
    fun buildProductDetailsParams(): com.android.billingclient.api.f_2 {
        zzaa.zzc(
            primary as com.android.billingclient.api.n_2?,
            "ProductDetails is required for constructing ProductDetailsParams.",
        )
        if ((primary as com.android.billingclient.api.n_2).h != null) {
            zzaa.zzc(
                secondary as String?,
                "offerToken is required for constructing ProductDetailsParams for subscriptions.",
            )
        }
        return com.android.billingclient.api.f_2(this)
    }

    // Forwards the error to the handler as a task posted alongside the resolved pair.
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: PeriodId?, error: Exception) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val task = KindTask(this, 14, pair, error)
            (handler as SystemEventHandler).post(task)
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        // Errors are forwarded with the cancellation flag so the listener can tell aborted loads
        // from failed ones.
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = LoadEventRunnable(this, pair, loadInfo, loadData, error, wasCanceled, 1)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    // Submits a burst of requests with the callback wrapped to run on the executor; the return
    // value is the sequence id from CameraCaptureSession.
    @Throws(CameraAccessException::class)
    fun captureBurst(
        requests: ArrayList<CaptureRequest>,
        executor: Executor,
        callback: CameraCaptureSession.CaptureCallback,
    ): Int {
        val wrapped = androidx.camera.camera2.internal.compat.i_2(executor, callback)
        val compat = secondary as androidx.camera.camera2.internal.compat.m_2
        return (primary as CameraCaptureSession).captureBurst(requests, wrapped, compat.a)
    }

    // Dispatches the insets to every pager child and then reports as consumed only the smallest
    // amount each side got from any child.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied = ViewCompat.onApplyWindowInsets(v, insets)
        // Insets already consumed by the view's own handling are returned unchanged and never
        // reach the children.
        if (applied.isConsumed) {
            return applied
        }
        val rect = primary as Rect
        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        // Each child gets the full insets; only the smallest values are consumed here.
        val pager: ViewGroup = secondary as ViewPager
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            // Example: left insets of 24 and 0 from two children leave rect.left at 0, so the
            // result keeps 0 on the left.
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    // Kind 13 forwards the failure to the completer in primary; any other kind rethrows it wrapped
    // in IllegalStateException.
    override fun onFailure(t: Throwable) {
        when (kind) {
            13 -> {
                (primary as androidx.concurrent.futures.j_2).b(t)
                return
            }
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
        }
    }

    // Kind 13 completes primary with secondary; other kinds check the surface result, release the
    // texture and clear impl.j.
    override fun onSuccess(result: Any?) {
        when (kind) {
            13 -> {
                (primary as androidx.concurrent.futures.j_2).a(secondary as androidx.camera.core.b_2?)
                return
            }
            else -> {
                // A result code of 3 fails the check with the message below instead of releasing
                // the texture again.
                Checks.checkState(
                    (result as SurfaceResult).code != 3,
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                )
                Logger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val impl = (secondary as androidx.camera.view.x_2).b as androidx.camera.view.y_2
                if (impl.j != null) {
                    impl.j = null
                }
                return
            }
        }
    }

    // Same forwarding as the other DRM callbacks; 0 selects this event in the runnable.
    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = androidx.media3.exoplayer.Q_2(this, pair, 0)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    // Calls S_2.c on the delegate's group L before deferring to the wrapped callback.
    override fun onPrepareActionMode(mode: Mode, menu: androidx.appcompat.view.menu.m_2): Boolean {
        val group: ViewGroup = (secondary as androidx.appcompat.app.J_2).L
        androidx.core.view.S_2.c(group)
        return (primary as ModeCallback).onPrepareActionMode(mode, menu)
    }

    // Same forwarding as the other DRM callbacks; 2 selects this event in the runnable.
    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = androidx.media3.exoplayer.Q_2(this, pair, 2)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    // Drops both references; any method that casts a slot fails after this.
    fun clear() {
        primary = null
        secondary = null
    }

    // Prefers the support fragment; with neither fragment present, the intent is silently not
    // started.
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val holder = primary as FragmentHolder
        val supportFragment = holder.supportFragment
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode)
        } else {
            val platformFragment = holder.platformFragment
            platformFragment?.startActivityForResult(intent, requestCode)
        }
    }

    // Forwards format changes to the handler; 1 selects this event in the shared runnable class.
    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadData: LoadData?,
    ) {
        val pair = resolveMediaPeriodId(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as androidx.media3.exoplayer.W_2).i
            val runnable = androidx.media3.exoplayer.P_2(this, pair, loadData, 1)
            (handler as SystemEventHandler).post(runnable)
        }
    }

    // Kind 6 prints as "Pair{first second}"; other kinds use the default Object form.
    override fun toString(): String {
        return when (kind) {
            6 -> Strings.appendSuffixed(StringBuilder("Pair{").append(primary).append(" "), secondary, "}")
            else -> super.toString()
        }
    }

    // Forwards to the wrapped callback.
    override fun onCreateActionMode(mode: Mode, menu: androidx.appcompat.view.menu.m_2): Boolean {
        return (primary as ModeCallback).onCreateActionMode(mode, menu)
    }

    // Builds the binary class name and loads it through the class loader in primary. Example:
    // package "a.b" with relative name "Outer.Inner" gives "a.b.Outer$Inner".
    fun findKotlinClass(
        classId: ClassIdentifier,
        jvmMetadataVersion: MetadataVersion,
    ): com.android.billingclient.api.q_2? {
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        val packageName = classId.packageName
        // The root package has no prefix, so only the nested name with dollar separators is used.
        val binaryName = if (!packageName.isRoot()) "$packageName.$relativeName" else relativeName
        val found = com.android.billingclient.api.c_2.z(primary as ClassLoader?, binaryName)
        if (found != null) {
            val kotlinClass = KotlinClassFactory.create(found)
            // Returns null when the class cannot be loaded or the factory rejects it.
            if (kotlinClass != null) {
                return com.android.billingclient.api.q_2(kotlinClass, 15)
            }
        }
        return null
    }

    // Collects the session config of each use case whose e flag is set into one builder, in map
    // order, and logs their ids together with the camera id in primary.
    fun buildAttachedConfig(): androidx.camera.core.impl.o0 {
        val builder = androidx.camera.core.impl.o0()
        val names = ArrayList<String>()
        @Suppress("UNCHECKED_CAST")
        for (entry in (secondary as LinkedHashMap<Any?, Any?>).entries) {
            val value = entry.value as androidx.camera.core.impl.v0_2
            if (value.e) {
                builder.a(value.a)
                names.add(entry.key as String)
            }
        }
        Logger.debug("UseCaseAttachState", "All use case: $names for camera: ${primary as String?}")
        return builder
    }

    // Returns a read-only list of the session configs of use cases whose e flag is set, in
    // insertion order; later map changes do not show up in it.
    fun getAttachedSessionConfigs(): Collection<Any?> {
        val list = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (entry in (secondary as LinkedHashMap<Any?, Any?>).entries) {
            if ((entry.value as androidx.camera.core.impl.v0_2).e) {
                list.add((entry.value as androidx.camera.core.impl.v0_2).a)
            }
        }
        return Collections.unmodifiableCollection(list)
    }

    // Same filter as above, but collects each entry's b field instead of its session config.
    fun getAttachedUseCaseConfigs(): Collection<Any?> {
        val list = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (entry in (secondary as LinkedHashMap<Any?, Any?>).entries) {
            if ((entry.value as androidx.camera.core.impl.v0_2).e) {
                list.add((entry.value as androidx.camera.core.impl.v0_2).b)
            }
        }
        return Collections.unmodifiableCollection(list)
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics(cameraId: String): CameraCharacteristics {
        // Rethrows platform access errors as the compat exception, as openCamera does.
        try {
            return (primary as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    // Sets only kind and leaves both slots null.
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(secondary: Any?, kind: Int, primary: Any?, marker: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    // Sets up the log transport for kind 24; failures during setup mark the transport disabled
    // instead of throwing.
    constructor(context: Context, logContext: zzgu) {
        kind = 24
        val transport = BillingTransport(7, false)
        try {
            TransportRuntime.initialize(context)
            transport.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzhe::class.java, Encoding.of("proto"), ProtoTransformer(27))
        } catch (e: Throwable) {
            transport.disabled = true
        }
        secondary = transport
        primary = logContext
    }

    constructor(classLoader: ClassLoader) {
        kind = 22
        primary = classLoader
        // Kind 22 pairs the class loader with a fresh BuiltInsLoader.
        secondary = BuiltInsLoader()
    }

    constructor(database: androidx.room.t) {
        kind = 20
        primary = database
        // Kind 20 uses an identity-based set, so distinct but equal objects are tracked
        // separately.
        secondary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    constructor(session: CameraCaptureSession, compat: androidx.camera.camera2.internal.compat.m_2) {
        kind = 8
        primary = session
        secondary = compat
    }

    // Kind 11 gets its own object and HashMap; every other kind gets a plain lock object and a
    // LinkedHashMap, as copyValues and initCameras expect.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                primary = androidx.lifecycle.F_2()
                secondary = HashMap<Any?, Any?>()
                return
            }
            else -> {
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
                return
            }
        }
    }

    constructor(context: Context, compat: androidx.camera.camera2.internal.compat.A_2) {
        kind = 9
        // getSystemService may return null, leaving primary null until a camera method casts it.
        primary = context.getSystemService("camera") as CameraManager?
        secondary = compat
    }

    // Kind 12 keeps the camera id for logging and an insertion-ordered map of use cases.
    constructor(cameraId: String) {
        kind = 12
        secondary = LinkedHashMap<Any?, Any?>()
        primary = cameraId
    }

    // Kind 19 starts with an empty lookup, so the first id seen takes the counter's current value.
    constructor(counter: IdCounter) {
        kind = 19
        secondary = counter
        primary = LongArrayMap()
    }

    // Both are held weakly so this holder does not keep the view or surface alive; the Surface is
    // created here from the texture.
    constructor(view: RenderTextureView, texture: SurfaceTexture) {
        kind = 29
        secondary = WeakReference(view)
        primary = WeakReference(Surface(texture))
    }

    // Fills parallel colour and position arrays; positions needs at least as many entries as
    // colors, and elements must be Int and Float or a ClassCastException is thrown.
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 2
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors.get(i) as Int
            (secondary as FloatArray)[i] = positions.get(i) as Float
        }
    }

    // Two colours at positions 0 and 1.
    constructor(startColor: Int, endColor: Int) {
        kind = 2
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    // Three evenly spaced colours at 0, 0.5 and 1.
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 2
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    // Kind 21 reuses one Rect across calls to onApplyWindowInsets.
    constructor(pager: ViewPager) {
        kind = 21
        secondary = pager
        primary = Rect()
    }

    // Kind 4 starts with the flag clear, so the first createExtractor call tries the lookup.
    constructor(loader: ExtensionLoader) {
        kind = 4
        primary = loader
        secondary = AtomicBoolean(false)
    }

    constructor(first: String?, ignored: String?, values: Array<String>?) {
        kind = 26
        primary = first
        secondary = values
    }

    // The activity is read once here, so getActivityContext returns it even if the holder's
    // activity changes later.
    constructor(holder: FragmentHolder) {
        kind = 27
        primary = holder
        secondary = holder.getActivity()
    }
}
