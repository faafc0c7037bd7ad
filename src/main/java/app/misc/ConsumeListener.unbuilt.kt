/*
 * Implements many unrelated callback interfaces in one object, and each branch casts primary and
 * secondary to what it needs. The largest callback, i, takes one batch of player events for a
 * playback-metrics listener. It copies the event times, updates the session manager per flag, then
 * reports DRM type, errors, track formats, network type and playback state, most of them only when
 * they change. invoke stores the format updates that i later reports and clears, so a format
 * reaches the metrics only in a batch handled after invoke stored it. The other callbacks forward
 * camera, image-reader, uploader, file and track-selection work to the objects they hold.
 */
package app.misc

// Library internals that the minifier merged into ConsumeListener: media3 playback-metrics and
// analytics listener events, the media3 track-selector and extractor factories, CameraX and
// camera2 future callbacks and image-reader forwarding, datatransport uploader critical sections
// and a file-ready callback of a cache library. They have no public API to compile against and no
// code in the build creates these tags, so this file is left out of the build
// (build/excluded-sources.txt). The members are moved here verbatim; tag, primary and secondary
// are the properties of ConsumeListener.kt.

import app.common.DebugLog
import app.files.FileReadyListener
import app.slaves.SlaveSource
import app.slaves.SlaveTask
import android.content.Context
import android.graphics.Point
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray
import android.view.View
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.datasource.FileDataSource.FileDataSourceException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidContentTypeException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.audio.AudioSink.InitializationException
import androidx.media3.exoplayer.audio.AudioSink.WriteException
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager.MissingSchemeDataException
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.chad.library.adapter4.BaseQuickAdapter
import org.json.JSONObject
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.lib.mine.entity.ReportReason
import com.lib.mine.fragment.ReportFragment
import com.selretor.meet.oss.UploadCallback
import p.N_2
import v.W_2
import v.b0
import v.c0_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback holder; [tag] selects which behaviour a multi-purpose callback runs,
 * and [primary]/[secondary] carry the captured values.
 */
class ConsumeListener(
        val tag: Int,
        val primary: Any,
        val secondary: Any,
) : D0.m_2, D0.l_2, Z0.r_2, V0.n_2, OSSProgressCallback<PutObjectRequest>,
        SynchronizationGuard.CriticalSection<Any?>, BaseQuickAdapter.OnItemClickListener<Any>, FileReadyListener, z.a_2,
        CallbackToFutureAdapter.Resolver<Any?>, ImageReaderProxy.OnImageAvailableListener {
    /**
     * flags.a is read both by position, through a(index), and by flag value, through get; the
     * first two loops walk it by position.
     */
    override fun i(listener: Any?, flags: androidx.media3.common.n_2) {
        val collector = primary as H0.i_2
        val player = secondary as Player
        // The same listener object is cast to H0.b_2 here and to H0.p_2 below, so it must be both.
        val analyticsListener = listener as H0.b_2
        val eventTimes = collector.e
        // Event times are copied for every flag in the batch before anything is handled, so all
        // later steps read the same snapshot.
        val eventTimeArray = SparseArray<Any?>(flags.a.size())
        for (index in 0 until flags.a.size()) {
            val eventFlag = flags.a(index)
            // Each flag in the batch needs an entry in collector.e, because a missing one makes
            // this non-null cast throw.
            val eventTime = eventTimes.get(eventFlag) as H0.a_2
            eventTimeArray.append(eventFlag, eventTime)
        }
        val metricsListener = analyticsListener as H0.p_2
        // An empty batch skips all the work below, including the network and state reports.
        if (flags.a.size() != 0) {
            for (index in 0 until flags.a.size()) {
                val eventFlag = flags.a(index)
                val eventTime = eventTimeArray.get(eventFlag) as H0.a_2
                if (eventFlag == 0) {
                    // Flag 0 replaces the manager's timeline, while flag 11 below keeps it; both
                    // hold the manager's lock from the listener check through the final d call.
                    val sessionManager = metricsListener.b
                    synchronized(sessionManager) {
                        // Throws NullPointerException when the session manager has no listener in
                        // d. This makes the listener a precondition for the flag 0 and flag 11
                        // paths. The flag 1028 path checks for null instead.
                        sessionManager.d!!
                        // The old timeline is kept before e is overwritten, so each session can be
                        // tested against both the old and the new timeline.
                        val previousTimeline = sessionManager.e
                        sessionManager.e = eventTime.b
                        val iterator = sessionManager.c.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as H0.k_2
                            // A session is dropped when it cannot carry over to the new timeline,
                            // or when session.a reports it finished for this event time. Only
                            // sessions whose e is set are reported to the listener.
                            if (!session.b(previousTimeline, sessionManager.e) || session.a(eventTime)) {
                                iterator.remove()
                                if (session.e) {
                                    // When the current session is dropped, manager.a runs for it
                                    // before the listener hears of the drop.
                                    if (session.a == sessionManager.f) {
                                        sessionManager.a(session)
                                    }
                                    val sessionListener = sessionManager.d
                                    val sessionId = session.a
                                    (sessionListener as H0.p_2).d(eventTime, sessionId)
                                }
                            }
                        }
                        // manager.d runs only after every dropped session has been removed and
                        // reported.
                        sessionManager.d(eventTime)
                    }
                } else if (eventFlag == 11) {
                    // Here a session is dropped only when session.a(eventTime) is true, and k,
                    // read from the listener, decides isAutomaticTransition.
                    val sessionManager = metricsListener.b
                    val discontinuityReason = metricsListener.k
                    synchronized(sessionManager) {
                        sessionManager.d!!
                        // Reason 0 counts as an automatic transition; any other value of k does
                        // not.
                        val isAutomaticTransition = discontinuityReason == 0
                        val iterator = sessionManager.c.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as H0.k_2
                            if (session.a(eventTime)) {
                                iterator.remove()
                                if (session.e) {
                                    val isCurrentSession = session.a == sessionManager.f
                                    if (isAutomaticTransition && isCurrentSession) {
                                        val sessionFlag = session.f
                                    }
                                    // As with flag 0, the current session goes through manager.a
                                    // before the listener hears of the drop.
                                    if (isCurrentSession) {
                                        sessionManager.a(session)
                                    }
                                    val sessionListener = sessionManager.d
                                    val sessionId = session.a
                                    (sessionListener as H0.p_2).d(eventTime, sessionId)
                                }
                            }
                        }
                        sessionManager.d(eventTime)
                    }
                } else {
                    // Any other flag in the batch only hands its event time to the manager's e.
                    metricsListener.b.e(eventTime)
                }
            }
            // One clock reading serves the whole batch, so every time-since-created value reported
            // below uses the same instant minus d.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Flag 0 also passes its timeline and period id to c, but only once j has been set.
            if (flags.a.get(0)) {
                val eventTime = eventTimeArray.get(0) as H0.a_2
                if (metricsListener.j != null) {
                    metricsListener.c(eventTime.b, eventTime.d)
                }
            }
            // DRM type is looked up only when flag 2 is in the batch and j is set; if no selected
            // track carries DrmInitData, nothing is written.
            if (flags.a.get(2) && metricsListener.j != null) {
                val tracks = (player as ExoPlayer).currentTracks
                var data: DrmInitData? = null
                // The labelled break stops at the first selected track that carries DrmInitData,
                // so later groups are never inspected.
                groups@ for (item in tracks.a) {
                    // Only formats of selected tracks, those with e[trackIndex] true, are checked
                    // for DrmInitData.
                    val group = item as Tracks.Group
                    for (trackIndex in 0 until group.a) {
                        if (group.e[trackIndex]) {
                            data = group.b.d[trackIndex].r
                            if (data != null) {
                                break@groups
                            }
                        }
                    }
                }
                if (data != null) {
                    val metricsBuilder = metricsListener.j as PlaybackMetrics.Builder
                    // 1 is used when none of the known DRM schemes is present.
                    var drmType = 1
                    // The first scheme matching one of the three UUIDs decides drmType. If none
                    // matches, drmType keeps its value of 1.
                    for (schemeIndex in 0 until data.schemeDataCount) {
                        // For example, scheme UUIDs [other, h_2.c, h_2.d] give 6, because h_2.c is
                        // met first.
                        val uuid = data.get(schemeIndex).uuid
                        if (uuid == androidx.media3.common.h_2.d) {
                            drmType = 3
                            break
                        } else if (uuid == androidx.media3.common.h_2.e) {
                            drmType = 2
                            break
                        } else if (uuid == androidx.media3.common.h_2.c) {
                            drmType = 6
                            break
                        }
                    }
                    // drmType is written into the builder held in j, not reported as an event of
                    // its own.
                    A0.a_2.n(metricsBuilder, drmType)
                }
            }
            // z grows by one for each batch whose flags include 1011.
            if (flags.a.get(1011)) {
                metricsListener.z++
            }
            // A pending error is reported once. It is then cleared and A is set, so the same error
            // is never reported twice.
            val error: PlaybackException? = metricsListener.n
            if (error != null) {
                val isStateEnded = metricsListener.v == 4
                val errorInfo: C1.e
                // Error code 1001 is mapped from the code alone, before the cause is read.
                if (error.errorCode == 1001) {
                    errorInfo = C1.e(20, 0)
                } else {
                    val rendererFormatSupport: Int
                    val isRendererError: Boolean
                    // Only ExoPlaybackException carries a type and a renderer format support, so
                    // any other PlaybackException counts as a non-renderer error with support 0.
                    // The renderer checks below come before the decoder and audio checks, so a
                    // renderer error with support 0 or 1 gets 35 whatever its cause.
                    if (error is ExoPlaybackException) {
                        isRendererError = error.type == 1
                        rendererFormatSupport = error.rendererFormatSupport
                    } else {
                        rendererFormatSupport = 0
                        isRendererError = false
                    }
                    // Throws NullPointerException for any error other than code 1001 that has no
                    // cause.
                    val cause = error.cause!!
                    // 27 stays as the code whenever the mapped sub-code is not 6002 to 6005. For
                    // example, a mapped 6003 gives 28.
                    var drmErrorCode = 27
                    // InvalidResponseCodeException is itself an HttpDataSourceException, so it is
                    // tested first; otherwise it would land in the network branch below.
                    if (cause is IOException) {
                        if (cause is InvalidResponseCodeException) {
                            // For example, an HTTP 404 response gives code 5 with sub-code 404.
                            errorInfo = C1.e(5, cause.responseCode)
                        } else if (cause !is InvalidContentTypeException && cause !is ParserException) {
                            // Causes that are neither HTTP nor UDP failures are sorted by error
                            // code and cause type, and HTTP and UDP failures go to the network
                            // branch.
                            val isHttpError = cause is HttpDataSourceException
                            if (!isHttpError && cause !is UdpDataSourceException) {
                                // Error code 1002 is checked before the cause type, so it takes
                                // priority over a DRM or file cause.
                                if (error.errorCode == 1002) {
                                    errorInfo = C1.e(21, 0)
                                } else if (cause is DrmSessionException) {
                                    // A DrmSessionException without a cause throws
                                    // NullPointerException here.
                                    val drmCause = cause.cause!!
                                    val sdkInt = Util.SDK_INT
                                    // The API checks guard the MediaDrm exception types:
                                    // MediaDrmStateException exists from API 21 and
                                    // MediaDrmResetException from API 23.
                                    if (sdkInt >= 21 && drmCause is MediaDrm.MediaDrmStateException) {
                                        // The main code follows the mapped value while the
                                        // sub-code keeps the platform value, so a platform value
                                        // that maps to 6004 gives code 25 with that value.
                                        val subErrorCode = Util.getErrorCodeFromPlatformDiagnosticsInfo(drmCause.diagnosticInfo)
                                        when (Util.getErrorCodeForMediaDrmErrorCode(subErrorCode)) {
                                            6002 -> drmErrorCode = 24
                                            6003 -> drmErrorCode = 28
                                            6004 -> drmErrorCode = 25
                                            6005 -> drmErrorCode = 26
                                            else -> {}
                                        }
                                        errorInfo = C1.e(drmErrorCode, subErrorCode)
                                    } else if (sdkInt >= 23 && drmCause is MediaDrmResetException) {
                                        errorInfo = C1.e(27, 0)
                                    } else if (drmCause is NotProvisionedException) {
                                        errorInfo = C1.e(24, 0)
                                    } else if (drmCause is DeniedByServerException) {
                                        errorInfo = C1.e(29, 0)
                                    } else if (drmCause is UnsupportedDrmException) {
                                        errorInfo = C1.e(23, 0)
                                    } else if (drmCause is MissingSchemeDataException) {
                                        errorInfo = C1.e(28, 0)
                                    } else {
                                        errorInfo = C1.e(30, 0)
                                    }
                                } else if (cause is FileDataSourceException && cause.cause is FileNotFoundException) {
                                    val fileCause = cause.cause!!
                                    // Only the cause of the FileNotFoundException is inspected for
                                    // an errno; for example, EACCES there gives 32, while ENOENT
                                    // gives 31.
                                    val osCause = fileCause.cause
                                    // Only an EACCES errno under a FileNotFoundException gets 32.
                                    // Every other missing-file case gets 31.
                                    if (Util.SDK_INT >= 21 && osCause is ErrnoException && osCause.errno == OsConstants.EACCES) {
                                        errorInfo = C1.e(32, 0)
                                    } else {
                                        errorInfo = C1.e(31, 0)
                                    }
                                } else {
                                    // Any other non-network IO cause gets 9.
                                    errorInfo = C1.e(9, 0)
                                }
                            } else if (D0.v_2.k(metricsListener.a).l() == 1) {
                                // For HTTP and UDP failures the observed network type is checked
                                // first: a value of 1 gives code 3 whatever the cause, and the
                                // same value maps to network type 9 further down.
                                errorInfo = C1.e(3, 0)
                            } else {
                                // Otherwise the wrapped cause decides, with UnknownHostException
                                // tested before SocketTimeoutException and the HTTP type check
                                // last.
                                val networkCause = cause.cause
                                if (networkCause is UnknownHostException) {
                                    errorInfo = C1.e(6, 0)
                                } else if (networkCause is SocketTimeoutException) {
                                    errorInfo = C1.e(7, 0)
                                } else if (isHttpError && (cause as HttpDataSourceException).type == 1) {
                                    errorInfo = C1.e(4, 0)
                                } else {
                                    errorInfo = C1.e(8, 0)
                                }
                            }
                        } else {
                            // A content-type or parser failure gets 10 when v is 4, and 11
                            // otherwise.
                            errorInfo = C1.e(if (isStateEnded) 10 else 11, 0)
                        }
                    } else if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                        errorInfo = C1.e(35, 0)
                    } else if (isRendererError && rendererFormatSupport == 3) {
                        errorInfo = C1.e(15, 0)
                    } else if (isRendererError && rendererFormatSupport == 2) {
                        errorInfo = C1.e(23, 0)
                    } else if (cause is DecoderInitializationException) {
                        errorInfo = C1.e(13, Util.getErrorCodeFromPlatformDiagnosticsInfo(cause.diagnosticInfo))
                    } else if (cause is MediaCodecDecoderException) {
                        errorInfo = C1.e(14, cause.errorCode)
                    } else if (cause is OutOfMemoryError) {
                        // OutOfMemoryError shares code 14 with decoder failures, with sub-code 0.
                        errorInfo = C1.e(14, 0)
                    } else if (cause is InitializationException) {
                        errorInfo = C1.e(17, cause.audioTrackState)
                    } else if (cause is WriteException) {
                        errorInfo = C1.e(18, cause.errorCode)
                    } else if (cause is MediaCodec.CryptoException) {
                        val cryptoErrorCode = cause.errorCode
                        // The crypto path reuses the MediaDrm mapping, with the raw crypto error
                        // code as the sub-code.
                        when (Util.getErrorCodeForMediaDrmErrorCode(cryptoErrorCode)) {
                            6002 -> drmErrorCode = 24
                            6003 -> drmErrorCode = 28
                            6004 -> drmErrorCode = 25
                            6005 -> drmErrorCode = 26
                            else -> {}
                        }
                        errorInfo = C1.e(drmErrorCode, cryptoErrorCode)
                    } else {
                        // Any other non-IO cause that is not a renderer error falls to 22.
                        errorInfo = C1.e(22, 0)
                    }
                }
                // Time since created is measured from d using the same elapsedRealtime clock that
                // is read above.
                metricsListener.c.reportPlaybackErrorEvent(H0.m_2.c().setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.d).setErrorCode(errorInfo.a).setSubErrorCode(errorInfo.b).setException(error).build())
                // A is set here and on any state change below, and nothing in this method clears
                // it.
                metricsListener.A = true
                metricsListener.n = null
            }
            // A track type that has vanished from the selection has its stored format cleared and
            // reported as null. Nothing is cleared when none of types 2, 1 or 3 is present.
            if (flags.a.get(2)) {
                val tracks: Tracks = (player as ExoPlayer).currentTracks
                // tracks.b(2), b(1) and b(3) decide whether r, s and t are kept.
                val hasVideo = tracks.b(2)
                val hasAudio = tracks.b(1)
                val hasText = tracks.b(3)
                if (hasVideo || hasAudio || hasText) {
                    // Inside this check r is non-null, so reason is always 0 when the video slot
                    // is cleared; the same holds for s and t below.
                    if (!hasVideo && !Util.areEqual(metricsListener.r, null)) {
                        val reason = if (metricsListener.r == null) 1 else 0
                        metricsListener.r = null
                        // The first argument of e is 1 for video, 0 for audio and 2 for text,
                        // matching the calls that report new formats further down.
                        metricsListener.e(1, elapsedRealtime, null, reason)
                    }
                    if (!hasAudio && !Util.areEqual(metricsListener.s, null)) {
                        val reason = if (metricsListener.s == null) 1 else 0
                        metricsListener.s = null
                        metricsListener.e(0, elapsedRealtime, null, reason)
                    }
                    if (!hasText && !Util.areEqual(metricsListener.t, null)) {
                        val reason = if (metricsListener.t == null) 1 else 0
                        metricsListener.t = null
                        metricsListener.e(2, elapsedRealtime, null, reason)
                    }
                }
            }
            // o, p and q are filled in by invoke, and each must pass a before it is read.
            if (metricsListener.a(metricsListener.o)) {
                val videoUpdate = metricsListener.o
                val videoFormat = videoUpdate.b as Format
                // Only the video update is held back while its format's u is -1. In that case o is
                // not cleared and stays pending for a later batch. The audio and text updates
                // below have no such check.
                if (videoFormat.u != -1) {
                    val reason = videoUpdate.a
                    // A format equal to the one already in r is not reported, yet o is still
                    // cleared below.
                    if (!Util.areEqual(metricsListener.r, videoFormat)) {
                        // The first format recorded for a type with reason 0 is reported with
                        // reason 1 instead.
                        val changeReason = if (metricsListener.r == null && reason == 0) 1 else reason
                        metricsListener.r = videoFormat
                        metricsListener.e(1, elapsedRealtime, videoFormat, changeReason)
                    }
                    metricsListener.o = null
                }
            }
            if (metricsListener.a(metricsListener.p)) {
                val audioUpdate = metricsListener.p
                val audioFormat = audioUpdate.b as Format
                val reason = audioUpdate.a
                if (!Util.areEqual(metricsListener.s, audioFormat)) {
                    // For example, s null with reason 3 keeps 3, and s already set with reason 0
                    // keeps 0.
                    val changeReason = if (metricsListener.s == null && reason == 0) 1 else reason
                    metricsListener.s = audioFormat
                    metricsListener.e(0, elapsedRealtime, audioFormat, changeReason)
                }
                // p and q are cleared whenever a passes them, even when the format did not change.
                metricsListener.p = null
            }
            if (metricsListener.a(metricsListener.q)) {
                val textUpdate = metricsListener.q
                val textFormat = textUpdate.b as Format
                val reason = textUpdate.a
                if (!Util.areEqual(metricsListener.t, textFormat)) {
                    val changeReason = if (metricsListener.t == null && reason == 0) 1 else reason
                    metricsListener.t = textFormat
                    metricsListener.e(2, elapsedRealtime, textFormat, changeReason)
                }
                metricsListener.q = null
            }
            // Map the observed network type to the metrics network type.
            val observedNetworkType = D0.v_2.k(metricsListener.a).l()
            // Observed values that are not listed here, such as 6 or 8, map to 1. For example, an
            // observed 7 maps to 3 and an observed 9 maps to 8.
            val networkType = if (observedNetworkType == 0) 0 else if (observedNetworkType == 1) 9 else if (observedNetworkType == 2) {
                2
            } else if (observedNetworkType == 3) {
                4
            } else if (observedNetworkType == 4) {
                5
            } else if (observedNetworkType == 5) {
                6
            } else if (observedNetworkType == 7) {
                3
            } else if (observedNetworkType == 9) {
                8
            } else if (observedNetworkType == 10) {
                7
            } else {
                1
            }
            // A network event is sent only when the mapped type differs from the last reported one
            // in m.
            if (networkType != metricsListener.m) {
                // m is assigned only here, so it holds the last network type sent.
                metricsListener.m = networkType
                metricsListener.c.reportNetworkEvent(H0.m_2.b().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.d).build())
            }
            // The player in secondary must be an ExoPlayer from here on; the earlier casts to it
            // ran only when flag 2 was present.
            val exoPlayer = player as ExoPlayer
            // u only survives while the player stays in state 2.
            if (exoPlayer.playbackState != 2) {
                metricsListener.u = false
            }
            // S1 runs before each read of z0 in this method.
            exoPlayer.S1()
            // w is cleared when z0.f is null, set when flag 10 is in the batch, and otherwise
            // keeps its value from earlier batches.
            if (exoPlayer.z0.f == null) {
                metricsListener.w = false
            } else if (flags.a.get(10)) {
                metricsListener.w = true
            }
            val playbackState = exoPlayer.playbackState
            // The checks run in priority order: u wins over w, and w wins over the player's own
            // state.
            val state = if (metricsListener.u) {
                5
            } else if (metricsListener.w) {
                13
            } else if (playbackState == 4) {
                11
            } else if (playbackState == 2) {
                // l holds the last reported state, since it is assigned only when a state event is
                // sent.
                val currentState = metricsListener.l
                // Buffering right after states 0, 2 or 12 is reported as 2. From any other state
                // it becomes 7, 10 or 6, depending on s1() and z0.n.
                if (currentState != 0 && currentState != 2 && currentState != 12) {
                    if (!exoPlayer.s1()) {
                        7
                    } else {
                        exoPlayer.S1()
                        if (exoPlayer.z0.n != 0) 10 else 6
                    }
                } else {
                    2
                }
            } else if (playbackState == 3) {
                // Player state 3 gives 4 when s1() is false, and otherwise 9 or 3 depending on
                // z0.n.
                if (!exoPlayer.s1()) {
                    4
                } else {
                    exoPlayer.S1()
                    if (exoPlayer.z0.n != 0) 9 else 3
                }
            } else if (playbackState != 1 || metricsListener.l == 0) {
                // For example, player state 1 after a reported 11 gives 12, while state 1 with l
                // at 0, or any unlisted state, keeps l and sends nothing.
                metricsListener.l
            } else {
                12
            }
            // A state event is sent only on change, and a change also sets A.
            if (metricsListener.l != state) {
                metricsListener.l = state
                metricsListener.A = true
                metricsListener.c.reportPlaybackStateEvent(H0.m_2.h().setState(metricsListener.l).setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.d).build())
            }
            // Flag 1028 ends the current session first, then removes every session. The listener
            // is told only about sessions whose e is set, and only when a listener exists.
            if (flags.a.get(1028)) {
                val sessionManager = metricsListener.b
                // Flag 1028 is handled last, after the state report, and uses the event time
                // copied for it at the start.
                val eventTime = eventTimeArray.get(1028) as H0.a_2
                synchronized(sessionManager) {
                    val currentSessionId = sessionManager.f
                    // With no current session, nothing is ended first, and the sweep below still
                    // removes every session.
                    if (currentSessionId != null) {
                        // When f names an id that c does not contain, this non-null cast throws.
                        val session = sessionManager.c.get(currentSessionId) as H0.k_2
                        sessionManager.a(session)
                    }
                    val iterator = sessionManager.c.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next() as H0.k_2
                        // Each session leaves the map before the listener hears of it, so the map
                        // ends empty.
                        iterator.remove()
                        if (session.e) {
                            val sessionListener = sessionManager.d
                            if (sessionListener != null) {
                                val sessionId = session.a
                                (sessionListener as H0.p_2).d(eventTime, sessionId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tag 17 starts initialisation on the camera executor and returns its label at once. Every
     * other tag stores the completer in the AtomicReference so it can be completed later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (tag) {
            17 -> {
                // The casts run before the task is queued, so a wrong primary or secondary throws
                // on the calling thread.
                val cameraX = primary as androidx.camera.core.b_2
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = secondary as Context
                // The task is given the start time, the context, cameraX, the completer and the
                // same executor it runs on.
                val executor: Executor = cameraX.d

                executor.execute(androidx.camera.core.a_2(1, elapsedRealtime, context, cameraX, completer, executor))
                "CameraX initInternal"
            }
            else -> {
                // The returned string is the future's description in CallbackToFutureAdapter and
                // names the request by its hash code.
                val request = primary as c0_2
                val completerReference = secondary as AtomicReference<Any?>
                completerReference.set(completer)
                "SurfaceRequest-surface-recreation(${request.hashCode()})"
            }
        }
    }

    /**
     * Source and file are both set before onReady runs, so the callback sees both. A null onReady
     * makes this a no-op.
     */
    override fun onFileReady(file: File) {
        val slave = primary as SlaveTask
        slave.source = secondary as SlaveSource
        slave.file = file
        val onReady = slave.onReady
        onReady?.run()
    }

    /**
     * Tag 9 passes the Iterable in secondary to Uploader.e, and every other tag passes the Map to
     * Uploader.h.
     */
    override fun execute(): Any? {
        return when (tag) {
            // Whatever the Uploader call returns is handed back as the critical section's result.
            9 -> Uploader.e(primary as Uploader, secondary as Iterable<*>)
            else -> Uploader.h(primary as Uploader, secondary as Map<*, *>)
        }
    }

    /**
     * A format is recorded only for events that carry a period id. Track types 0 and 2 go to o, 1
     * goes to p and 3 goes to q, while any other type is dropped. loadData.c must not be null.
     */
    override fun invoke(listener: Any?) {
        val metricsListener = listener as H0.p_2
        val eventTime = primary as H0.a_2
        // Events without a period id are ignored, which leaves any pending update in place.
        if (eventTime.d != null) {
            val loadData = secondary as MediaLoadData
            // A load without a track format throws here, but only after the period-id check has
            // passed.
            val format = loadData.trackFormat!!
            val periodId = eventTime.d!!
            val timeline = eventTime.b
            // The session id is looked up for this timeline and period and stored with the reason
            // and format, so that i can report them later.
            val sessionId = metricsListener.b.c(timeline, periodId)
            val selectionReason = loadData.trackSelectionReason
            val formatUpdate = H0.o_2(selectionReason, format, sessionId)
            val trackType = loadData.trackType
            if (trackType != 0) {
                if (trackType == 1) {
                    metricsListener.p = formatUpdate
                    return
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return
                    }
                    metricsListener.q = formatUpdate
                    return
                }
            }
            metricsListener.o = formatUpdate
        }
    }

    /**
     * With tag 5, the video viewport limit is applied. maxPixels becomes the smallest pixel count
     * among formats whose size reaches at least 98% of the viewport-fitted size in both
     * dimensions. If no format qualifies, or either viewport side is Int.MAX_VALUE, every track is
     * marked suitable.
     */
    override fun c(rendererIndex: Int, group: TrackGroup, formatSupport: IntArray): ImmutableList<Any> {
        when (tag) {
            5 -> {
                // mixedMimeTypeSupport is taken from secondary at rendererIndex, so that array
                // needs an entry for every renderer index used.
                val mixedMimeTypeSupport = (secondary as IntArray)[rendererIndex]
                // Both viewport sides come from the parameters in primary: i for the width and j
                // for the height.
                val parameters = primary as V0.j_2
                val viewportWidth = parameters.i
                var maxPixels: Int
                if (viewportWidth != Int.MAX_VALUE && parameters.j != Int.MAX_VALUE) {
                    val viewportHeight = parameters.j
                    maxPixels = Int.MAX_VALUE
                    for (trackIndex in 0 until group.a) {
                        val format = group.d[trackIndex]
                        val width = format.t
                        // Formats with a width or height of zero or less are skipped when looking
                        // for the limit.
                        if (width > 0) {
                            val height = format.u
                            if (height > 0) {
                                val targetWidth: Int
                                val targetHeight: Int
                                // Swap the viewport sides when the orientation may change and the aspects differ.
                                if (parameters.k && (width > height) != (viewportWidth > viewportHeight)) {
                                    // For example, a 1280x720 track in a 1080x1920 viewport with k
                                    // set swaps the sides to 1920 by 1080.
                                    targetHeight = viewportWidth
                                    targetWidth = viewportHeight
                                } else {
                                    targetWidth = viewportWidth
                                    targetHeight = viewportHeight
                                }
                                // These are cross-multiplied aspect ratios, so the track aspect
                                // can be compared with the target aspect without division. The
                                // larger product decides which target side is kept exactly.
                                val scaledWidth = width * targetHeight
                                val scaledHeight = height * targetWidth
                                // For example, a 1440x1080 track in a 1280x720 viewport gives
                                // 1036800 against 1382400, so the height stays 720 and the width
                                // becomes ceil(1036800 / 1080) = 960.
                                val point = if (scaledWidth >= scaledHeight) {
                                    Point(targetWidth, Util.ceilDivide(scaledHeight, width))
                                } else {
                                    Point(Util.ceilDivide(scaledWidth, height), targetHeight)
                                }
                                val formatWidth = format.t
                                // pixels uses the format's own size, not the fitted one, so the
                                // smallest qualifying format sets the limit.
                                val pixels = formatWidth * height
                                // The 0.98 factor lets a format just under the fitted size still
                                // count. For example, a fitted width of 1920 gives a threshold of
                                // (1920 * 0.98).toInt() = 1881, so a 1900-wide format passes.
                                if (formatWidth >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixels < maxPixels) {
                                    // Continuing the example, the thresholds are 940 and 705, so
                                    // the 1440x1080 track qualifies and maxPixels becomes 1555200
                                    // unless a smaller format also qualifies.
                                    maxPixels = pixels
                                }
                            }
                        }
                    }
                } else {
                    maxPixels = Int.MAX_VALUE
                }
                // Every track in the group gets an entry, suitable or not; suitability is only a
                // flag passed to V0.p_2.
                val builder = ImmutableList.builder<Any>()
                var trackIndex = 0
                while (trackIndex < group.a) {
                    // With maxPixels at 1555200, a track whose b() is 2073600 is marked
                    // unsuitable, while one with 921600 is suitable.
                    val pixelCount = group.d[trackIndex].b()
                    // A track whose pixel count is -1 is unsuitable whenever a limit exists. With
                    // no limit, every track is suitable.
                    val isSuitable = maxPixels == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels)
                    val support = formatSupport[trackIndex]
                    builder.add(V0.p_2(rendererIndex, group, trackIndex, parameters, support, mixedMimeTypeSupport, isSuitable))
                    trackIndex++
                }
                return builder.build()
            }
            else -> {
                // Every other tag builds one V0.m_2 per track with the language in secondary; an
                // empty group skips the casts and returns an empty list.
                val builder = ImmutableList.builder<Any>()
                var trackIndex = 0
                while (trackIndex < group.a) {
                    val support = formatSupport[trackIndex]
                    val parameters = primary as V0.j_2
                    val language = secondary as String
                    builder.add(V0.m_2(rendererIndex, group, trackIndex, parameters, support, language))
                    trackIndex++
                }
                return builder.build()
            }
        }
    }

    override fun onImageAvailable(source: ImageReaderProxy) {
        // Both tags forward to the listener in secondary, passing the reader held in primary
        // rather than the source that fired; tag 18 expects a W_2 and every other tag a b0.
        when (tag) {
            18 -> {
                val reader = primary as W_2
                (secondary as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(reader)
            }
            else -> {
                val reader = primary as b0
                (secondary as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(reader)
            }
        }
    }

    override fun createExtractors(): Array<Z0.o_2> {
        val factory = primary as S0.o_2
        // The format in secondary decides which extractor is built, and the same format is passed
        // to it.
        val parserFactory = factory.c
        val format = secondary as Format
        // Exactly one extractor is returned. w1.g_2 is used when the parser factory accepts the
        // format, and S0.n_2 is used otherwise.
        return arrayOf<Z0.o_2>(if (parserFactory.n(format)) w1.g_2(factory.c.j(format), format) else S0.n_2(format))
    }

    /**
     * With tag 14, session.a runs before the DeferrableSurface's a, and the future from session.j() is returned.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        when (tag) {
            14 -> {
                // With tag 14, input is ignored.
                val session = primary as androidx.camera.camera2.internal.m_2
                session.a()
                (secondary as DeferrableSurface).a()
                return session.j()
            }
            else -> {
                // input must be a List whose results are in the same order as the surfaces in
                // secondary.
                val list = input as List<Any?>
                val session = primary as N_2
                // The results are logged before they are checked, so failing results are logged
                // too.
                y.f_2.g("SyncCaptureSessionBase", "[$session] getSurface done with results: " + list)
                // An empty surface list fails the future. Otherwise the first null result fails
                // it, naming the surface at the same index in secondary.
                return if (list.isEmpty()) {
                    z.j_2(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                } else if (list.contains(null)) {
                    // For example, results [a, null, c] fail with the surface at index 1 of
                    // secondary, even if later results are also null.
                    val indexOf = list.indexOf(null)
                    val surface = (secondary as List<*>)[indexOf] as DeferrableSurface
                    z.j_2(SurfaceClosedException("Surface closed", surface), 1)
                } else {
                    z.h_2.c(list)
                }
            }
        }
    }
}
