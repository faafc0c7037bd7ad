/*
 * Runs a coroutine block at once on the calling thread and turns its outcome into a suspension
 * marker, a returned value or a thrown exception. Separately, it appends a camera info to a result
 * list, either unwrapped or wrapped.
 */
package app.adapter

// Library internals that the minifier merged into AppUtils.kt: kotlinx.coroutines'
// startUndispatchedOrReturn (ScopeCoroutine, CompletedExceptionally and the JobSupport completion
// states are internal to kotlinx-coroutines, BaseContinuationImpl and CoroutineSingletons to the
// Kotlin standard library) and a CameraX camera-info unwrapping step (its camera-info classes are
// library-internal). They have no public API to compile against and nothing in the build calls
// them, so this file is left out of the build (build/excluded-sources.txt). The functions are
// moved here verbatim from AppUtils.kt.

import androidx.camera.core.impl.m_2
import androidx.camera.core.impl.n_2
import camera.control.CameraWrapper
import j2.CoroutineStarter
import p.SurfaceWrapper
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * A suspended result is passed straight back. An exception thrown by the block is wrapped like a
 * completion state, so it is rethrown below after the coroutine has processed it.
 */
fun startUndispatched(coroutine: kotlinx.coroutines.internal.q_2, receiver: kotlinx.coroutines.internal.q_2, block: (Any?, Any?) -> Any?): Any? {
    val result = try {
        // Both branches pass the block the receiver first and the coroutine second.
        if (block !is BaseContinuationImpl) {
            CoroutineStarter.startWithReceiver(block, receiver, coroutine)
        } else {
            block.invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        kotlinx.coroutines.p_2(false, e)
    }
    // The suspension marker is returned before coroutine.E is called, so a block that suspended is
    // not treated as finished.
    if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
    val state = coroutine.E(result)
    // The coroutine may still be waiting on children, which is reported to the caller as
    // suspension.
    if (state === kotlinx.coroutines.y_2.e_2) {
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
    // A state of the type the catch wraps exceptions in is thrown through its a field rather than
    // returned.
    if (state is kotlinx.coroutines.p_2) {
        throw state.a
    }
    return kotlinx.coroutines.y_2.v(state)
}

/**
 * Appends exactly one entry to results for each call that returns normally.
 */
fun collectCameraResults(cameraInfo: m_2, results: ArrayList<Any>) {
    // An n_2 never reaches the list, because this branch always ends by throwing.
    if (cameraInfo is n_2) {
        cameraInfo.javaClass
        throw NullPointerException()
    }
    // Wrapped surfaces are unwrapped. Every other info object is wrapped in CameraWrapper.
    if (cameraInfo is SurfaceWrapper) {
        results.add(cameraInfo.wrapped)
    } else {
        results.add(CameraWrapper(cameraInfo))
    }
}
