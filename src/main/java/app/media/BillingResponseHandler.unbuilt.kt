/*
 * Implements several unrelated callbacks in one object, and type decides what the extractor
 * factory and the listener event do. renderToSurface creates a SurfaceTexture sized to the
 * requested resolution, wraps it in a Surface and hands the surface to the request together with
 * an executor and a result supplier. createExtractors builds new extractor objects on every call.
 * onResult passes a login-button event to LoginButton.c, while onEvent and invoke only cast their
 * argument. The secondary constructors read none of their arguments, except the type that the
 * Serializable form passes through.
 */
package app.media

// Library internals that the minifier merged into BillingResponseHandler: a CameraX preview
// surface provider, a Facebook login-button callback, media3's extractor factory and its listener
// set events. They have no public API to compile against and no code in the build creates these
// roles, so this file is left out of the build (build/excluded-sources.txt). The members are moved
// here verbatim; type is the property of BillingResponseHandler.kt.

import analytics.PlaybackEventTime
import analytics.PlaybackListener

import mediautil.IterationFinishedListener
import mediautil.ListenerEvent
import mediautil.ReaderFactory
import mediautil.TimeAdjuster

import container.FrameHeaderExtractor
import container.PackExtractor
import container.PacketExtractor
import container.SyncFrameExtractor
import container.TransportStreamExtractor

import extract.ContainerExtractor
import extract.ExtractorFactory

import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.media3.common.n_2

import app.common.DebugLog

import auth.LoginButtonEvent
import basic.BasicExtractor
import callback.ResultCallback

import com.android.billingclient.api.h_2
import com.facebook.login.widget.LoginButton
import com.google.common.collect.ImmutableList

import concurrent.ExecutorSource

import java.io.Serializable

import preview.PreviewSurfaceRequest
import preview.SurfaceRequestHandler

import session.Session
import text.ParserFactories

class BillingResponseHandler(@JvmField val type: Int) : SurfaceRequestHandler,
    ResultCallback,
    ExtractorFactory,
    IterationFinishedListener,
    ListenerEvent {

    /**
     * Each secondary constructor fixes the type: a Session gives 8, the Long form gives 17 and the
     * String form gives 19, while the Serializable form keeps the type passed in.
     */
    constructor(session: Session?) : this(8)

    constructor(eventTime: PlaybackEventTime?, l: Long) : this(17)

    constructor(eventTime: PlaybackEventTime?, s: String?, l1: Long, l2: Long) : this(19)

    constructor(eventTime: PlaybackEventTime?, serializable: Serializable?, type: Int) : this(type)

    override fun renderToSurface(request: PreviewSurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        // The buffer size follows the requested resolution so frames written to the surface come
        // out at that width and height.
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        // Detaching right after creation leaves the texture free to be attached to a GL context
        // later with attachToGLContext.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        val executor = ExecutorSource.executor()
        // The supplier receives both the Surface and its SurfaceTexture; once this method returns,
        // nothing else here holds either of them.
        val singleOptionSupplier = SingleOptionSupplier(0, surface, surfaceTexture)
        request.provideSurface(surface, executor, singleOptionSupplier)
    }

    override fun createExtractors(): Array<ContainerExtractor> {
        // Only types 3 to 7 select a specific extractor. Every other type, including 8, 17 and 19
        // from the constructors, gets BasicExtractor. The array always holds exactly one
        // extractor.
        when (type) {
            3 -> return arrayOf<ContainerExtractor>(FrameHeaderExtractor())
            4 -> return arrayOf<ContainerExtractor>(SyncFrameExtractor())
            5 -> return arrayOf<ContainerExtractor>(PacketExtractor())
            6 -> return arrayOf<ContainerExtractor>(PackExtractor())
            // A new TimeAdjuster starting at 0 and a ReaderFactory over an empty list are built on
            // every call, so no two returned extractors share them.
            7 -> return arrayOf<ContainerExtractor>(
                TransportStreamExtractor(
                    1,
                    1,
                    ParserFactories.DEFAULT,
                    TimeAdjuster(0L),
                    ReaderFactory(0, ImmutableList.of())
                )
            )
            else -> return arrayOf<ContainerExtractor>(BasicExtractor())
        }
    }

    override fun onResult(o: Any?) {
        // Any argument that is not a LoginButtonEvent, null included, fails this cast with an
        // exception.
        LoginButton.c(o as LoginButtonEvent)
    }

    override fun onEvent(o: Any?, flags: n_2?) {
        // This cast lets null through but throws for a non-null value of any other type.
        o as PlaybackListener?
    }

    /**
     * Unlike onEvent, null is rejected here because the cast is to a non-null type.
     */
    override operator fun invoke(o: Any?) {
        // Every event id only needs a listener of the expected type.
        o as PlaybackListener
        // Every branch is empty, so type changes nothing here and only the cast above can throw.
        when (type) {
            10 -> {}
            11 -> {}
            12 -> {}
            13 -> {}
            14 -> {}
            15 -> {}
            16 -> {}
            17 -> {}
            18 -> {}
            19 -> {}
            20 -> {}
            21 -> {}
            22 -> {}
            23 -> {}
            24 -> {}
            25 -> {}
            27 -> {}
            28 -> {}
            else -> {}
        }
    }
}
