package app.dispatch

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import app.common.DebugLog
import app.misc.GooglePayHelper
import camera.FutureHolder
import camera.SurfaceOutput
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import codec.ScoreProvider
import androidx.media3.common.util.ListenerSet
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import selection.TrackEntry
import selection.TrackInfoFactory
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.common.text.CueGroup
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.common.collect.ImmutableList
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Metadata
import androidx.media3.common.TrackGroup
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderCounters
import java.io.IOException
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

// One class serving many callback interfaces; [kind] selects the behaviour where several share a method.
class CallbackDispatcher(val target: Any?, val kind: Int) :
    PurchasesUpdatedListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<Any>,
    ScoreProvider,
    TrackInfoFactory,
    FeatureManager.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    AccessibilityViewCommand {

    // Analytics events hand their listener the event time and, for load errors, the load details:
    // the listener's own fields are private, so invoke passes them on through its public callback.
    private var eventTime: EventTime? = null
    private var loadEventInfo: LoadEventInfo? = null
    private var loadError: IOException? = null
    private var loadCanceled: Boolean = false

    /**
     * Load-error events keep only the media load data; kind 6 later reads its data type into the
     * metrics listener.
     */
    constructor(
        eventTime: EventTime?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(mediaLoadData, 6) {
        this.eventTime = eventTime
        this.loadEventInfo = loadEventInfo
        this.loadError = error
        this.loadCanceled = wasCanceled
    }

    constructor(eventTime: EventTime?, target: Any?, kind: Int) : this(target, kind) {
        this.eventTime = eventTime
    }

    /**
     * The long value is dropped; kind 7 makes invoke a no-op for this event.
     */
    constructor(eventTime: EventTime?, target: Any?, value: Long) : this(target, 7)

    // Billing result: on failure close the activity, on success hand the first item to the listener.
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        // Only valid when target is a GooglePayHelper; any other target throws a cast exception
        // here.
        val helper = target as GooglePayHelper
        val code = result.responseCode
        // Any non-zero code, including 1, finishes the activity and never calls the listener.
        if (code != 0) {
            val activity = helper.activity
            if (code != 1) { DebugLog.DEFAULT_LEVEL; activity.finish() } else { DebugLog.DEFAULT_LEVEL; activity.finish() }
            return
        }
        DebugLog.DEFAULT_LEVEL
        // Only the first item is delivered; a null or empty list leaves the listener uncalled.
        if (!list.isNullOrEmpty()) {
            helper.listener?.invoke(list[0])
        }
    }

    /**
     * Expects target to be another CallbackDispatcher whose own target is the PayloadSource.
     */
    fun buildPayloadJson(s: String): String? {
        // This rebuilt a stored Kochava payload from its JSON (Payload.from(PayloadCodec.decode(s,
        // true))), attached the source's context and settings, dropped it with the log line
        // "Removing payload that is no longer allowed" when the settings no longer allowed it, and
        // returned its JSON text. Those payload classes are internals of the Kochava SDK, which is
        // not served and whose stand-in has no payloads, so there is nothing to run here.
        throw UnsupportedOperationException("Kochava payload internals are not available")
    }

    /**
     * Each kind stores the completer on its target and returns a label used to describe the
     * future.
     */
    override fun attachCompleter(p: CallbackToFutureAdapter.Completer<Any?>): Any {
        return when (kind) {
            2 -> {
                val holder = target as FutureHolder
                holder.completer = p
                "SettableFuture hashCode: ${holder.hashCode()}"
            }
            3 -> {
                (target as SurfaceOutput).closeCompleter = p
                "SurfaceOutputImpl close future complete"
            }
            else -> {
                // The texture view implementation keeping this reference is not public; target is
                // the reference it keeps the next-frame completer in.
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<CallbackToFutureAdapter.Completer<Any?>?>).set(p)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Kinds 4 to 6 update a metrics (analytics) listener; 16 to 19 and the default forward to a
     * player listener.
     */
    override fun invoke(event: Any) {
        when (kind) {
            // The metrics listener keeps the error pending.
            4 -> (event as AnalyticsListener).onPlayerError(eventTime!!, target as PlaybackException)
            // The metrics listener adds the dropped and rendered buffer counts to its totals, so
            // counts accumulate across events rather than being replaced.
            5 -> (event as AnalyticsListener).onVideoDisabled(eventTime!!, target as DecoderCounters)
            // The metrics listener keeps the data type of the failed load.
            6 -> (event as AnalyticsListener).onLoadError(eventTime!!, loadEventInfo!!, target as MediaLoadData, loadError!!, loadCanceled)
            // Intentionally empty for events built with a long value.
            7 -> {}
            16 -> (event as Player.Listener).onMediaMetadataChanged(target as MediaMetadata)
            17 -> (event as Player.Listener).onVideoSizeChanged(target as VideoSize)
            18 -> (event as Player.Listener).onCues(target as CueGroup)
            // The player's current media metadata (the player's own listener is not public, so
            // target is the player).
            19 -> (event as Player.Listener).onMediaMetadataChanged((target as Player).mediaMetadata)
            else -> (event as Player.Listener).onMetadata(target as Metadata)
        }
    }

    // The error message is saved as an error report only when the error-report feature is on.
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            try {
                ErrorReportHandler.save(target as String?)
            } catch (ignored: Exception) {
            }
        }
    }

    // 1 when the codec handles the format's MIME type (or its alternative) and supports the format.
    override fun getScore(item: Any?): Int {
        val codecInfo = item as MediaCodecInfo
        val format = target as Format
        val mimeType = format.sampleMimeType
        val codecMimeType = codecInfo.mimeType

        // Matches either the exact MIME type or the alternative, so a codec can score 1 for a
        // format whose own type differs.
        if (codecMimeType.equals(mimeType) || codecMimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) {
            // Both checks must pass; a matching MIME type with an unsupported format still scores
            // 0.
            // Supported without checking performance capabilities.
            if (codecInfo.isFormatFunctionallySupported(format)) return 1
        }
        return 0
    }

    override fun execute(): Any? {
        return when (kind) {
            23 -> (target as EventStore).cleanUp()
            24 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            // The uploader's client-metrics store is private; target is that store, which the
            // uploader resets once the metrics were sent.
            25 -> {
                (target as ClientHealthMetricsStore).resetClientMetrics()
                null
            }
            // The initializer's own critical section is private; its public call runs it on the
            // initializer's executor.
            else -> {
                (target as WorkInitializer).ensureContextsScheduled()
                null
            }
        }
    }

    /**
     * Produces one entry per track in the group, in track order.
     */
    override fun create(renderIndex: Int, group: TrackGroup, formatSupport: IntArray): ImmutableList<TrackEntry> {
        val builder = ImmutableList.builder<TrackEntry>()
        for (j in 0 until group.length) {
            // formatSupport must hold at least group.length entries, otherwise the index goes out
            // of bounds.
            builder.add(TrackEntry(renderIndex, group, j, target as DefaultTrackSelector.Parameters, formatSupport[j]))
        }
        return builder.build()
    }

    /**
     * Kind 27 builds a fixed selection of the first track; every other kind builds a random one,
     * drawing from the Random in target.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return when (kind) {
            27 -> FixedTrackSelection(definition.group, definition.tracks[0], definition.type)
            else -> RandomTrackSelection(definition.group, definition.tracks, definition.type, target as Random)
        }
    }

    // The handle expands or collapses its bottom sheet for the click accessibility event that
    // performClick sends (the method doing it is private).
    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        (target as BottomSheetDragHandleView).performClick()
        return true
    }
}
