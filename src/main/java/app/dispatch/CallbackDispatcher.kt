package app.dispatch

import accessibility.CommandArguments
import accessibility.ViewCommand
import analytics.EventTime
import analytics.MetricsListener
import app.common.DebugLog
import app.misc.GooglePayHelper
import app.payload.Payload
import app.payload.PayloadLogger
import camera.FutureHolder
import camera.SurfaceOutput
import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider
import events.ListenerEvent
import features.FeatureCallback
import json.PayloadCodec
import selection.SelectorParameters
import selection.TrackEntry
import selection.TrackInfoFactory
import source.LoadEventInfo
import source.MediaLoadData
import text.CueGroup
import tracking.PayloadSource
import com.google.common.collect.ImmutableList
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.facebook.FacebookException
import android.view.View
import androidx.camera.view.y_2
import androidx.media3.common.D_2
import androidx.media3.common.I_2
import androidx.media3.common.Metadata
import androidx.media3.common.TrackGroup
import androidx.media3.common.PlaybackException
import androidx.media3.common.U_2
import androidx.media3.common.Format
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.x_2
import java.io.IOException

// One class serving many callback interfaces; [kind] selects the behaviour where several share a method.
class CallbackDispatcher(val target: Any?, val kind: Int) :
    com.android.billingclient.api.o_2,
    androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>,
    ListenerEvent,
    ScoreProvider,
    TrackInfoFactory,
    FeatureCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ViewCommand {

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
    ) : this(mediaLoadData, 6)

    constructor(eventTime: EventTime?, target: Any?, kind: Int) : this(target, kind)

    /**
     * The long value is dropped; kind 7 makes invoke a no-op for this event.
     */
    constructor(eventTime: EventTime?, target: Any?, value: Long) : this(target, 7)

    // Billing result: on failure close the activity, on success hand the first item to the listener.
    override fun a(result: com.android.billingclient.api.h_2, list: List<*>?) {
        // Only valid when target is a GooglePayHelper; any other target throws a cast exception
        // here.
        val helper = target as GooglePayHelper
        val code = result.a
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
        var payload: Payload? = Payload.from(PayloadCodec.decode(s, true))
        val outer = target as CallbackDispatcher
        val source = outer.target as PayloadSource
        val context = source.environment.context
        val settings = source.settings
        payload.attach(context, settings)
        // A payload no longer allowed by the current settings is dropped, so the result is null.
        if (!payload.isAllowed(settings)) {
            PayloadLogger.instance.log("Removing payload that is no longer allowed")
            payload = null
        }
        return payload?.toJson()?.toString()
    }

    /**
     * Each kind stores the completer on its target and returns a label used to describe the
     * future.
     */
    override fun attachCompleter(p: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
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
                (target as y_2).k.set(p)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Kinds 4 to 6 update a MetricsListener; 16 to 19 and the default forward to an I_2 listener.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            4 -> (event as MetricsListener).pendingError = target as PlaybackException?
            5 -> {
                val listener = event as MetricsListener
                val counters = target as f_2
                // Counts accumulate across events rather than being replaced.
                listener.droppedFrames += counters.g
                listener.playedFrames += counters.e
            }
            6 -> (event as MetricsListener).ioErrorType = (target as MediaLoadData).dataType
            // Intentionally empty for events built with a long value.
            7 -> {}
            16 -> (event as I_2).u(target as D_2?)
            17 -> (event as I_2).v(target as U_2?)
            18 -> (event as I_2).a(target as CueGroup?)
            19 -> (event as I_2).u((target as x_2).a.f0)
            else -> (event as I_2).w(target as Metadata?)
        }
    }

    override fun onCompleted(enabled: Boolean) {
        FacebookException.a(target as String?, enabled)
    }

    // 1 when the codec handles the format's MIME type (or its alternative) and supports the format.
    override fun getScore(item: Any?): Int {
        val codecInfo = item as CodecInfo
        val format = target as Format
        val mimeType = format.n
        val codecMimeType = codecInfo.mimeType

        // Matches either the exact MIME type or the alternative, so a codec can score 1 for a
        // format whose own type differs.
        if (codecMimeType.equals(mimeType) || codecMimeType.equals(CodecUtil.alternativeMimeType(format))) {
            // Both checks must pass; a matching MIME type with an unsupported format still scores
            // 0.
            if (codecInfo.isFormatSupported(format, false)) return 1
        }
        return 0
    }

    override fun execute(): Any? {
        return when (kind) {
            23 -> (target as EventStore).cleanUp()
            24 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            25 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    /**
     * Produces one entry per track in the group, in track order.
     */
    override fun create(renderIndex: Int, group: TrackGroup, formatSupport: IntArray): ImmutableList<TrackEntry> {
        val builder = ImmutableList.builder<TrackEntry>()
        for (j in 0 until group.a) {
            // formatSupport must hold at least group.a entries, otherwise the index goes out of
            // bounds.
            builder.add(TrackEntry(renderIndex, group, j, target as SelectorParameters, formatSupport[j]))
        }
        return builder.build()
    }

    /**
     * Kind 27 builds a fixed selection; every other kind builds a random one.
     */
    override fun createAdaptiveTrackSelection(definition: TrackSelection.Definition): TrackSelection {
        return when (kind) {
            27 -> FixedTrackSelection.Factory.a(target as FixedTrackSelection.Factory, definition)
            else -> RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
        }
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view)
    }
}
