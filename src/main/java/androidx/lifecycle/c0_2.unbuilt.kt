/*
 * Keeps one constructor per role, and that role's state goes into first, second and third. Kind 17
 * fires a job trigger or restarts a job request's runner in releaseResources. Kind 3 pairs a JSON
 * saver with its body, and kind 23 wraps an extractor output so text tracks pass through a
 * transcoding wrapper. Kind 21 holds an engine job, its callback and a load job, and kind 16
 * schedules a delayed task. Kind 7 builds login scopes, a nonce and a code verifier; kind 24 owns
 * an EGL display and context; kind 12 sends tracker events. Of these methods only finalize reads
 * kind, and the EGL order is construct, createWindowSurface as needed, then release.
 */
package androidx.lifecycle

// Library internals that the minifier merged into c0_2: Kochava job triggers and requests, a JSON
// saver, the media3 subtitle-transcoding extractor output, Glide's EngineJob callback, CameraX's
// delayed and handler-scheduled tasks, Facebook's LoginConfiguration (PKCEUtil is internal to the
// SDK), the egloo EGL core, a tracker backend, androidx.core's InputContentInfoCompat
// implementation, the Facebook GetTokenLoginMethodHandler graph-me callback and BillingFlowParams
// building. They have no public API to compile against and no code in the build creates these
// kinds, so this file is left out of the build (build/excluded-sources.txt). The members are moved
// here verbatim; kind, first, second and third are the fields of c0_2.kt.

import com.otaliastudios.opengl.internal.EGL_CONTEXT_CLIENT_VERSION
import com.otaliastudios.opengl.internal.EGL_NONE
import com.otaliastudios.opengl.internal.EGL_NO_CONTEXT
import com.otaliastudios.opengl.internal.EGL_NO_DISPLAY
import com.otaliastudios.opengl.internal.EGL_NO_SURFACE
import com.otaliastudios.opengl.internal.EglDisplay
import com.otaliastudios.opengl.internal.EglContext
import com.otaliastudios.opengl.internal.EglSurface
import com.otaliastudios.opengl.internal.EglConfig
import com.otaliastudios.opengl.core.Egloo
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.widget.FrameLayout

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.facebook.FacebookException
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.gms.internal.play_billing.zzai
import com.google.common.util.concurrent.ListenableFuture
import com.kochava.core.job.job.internal.JobAction
import com.lib.common.utils.DelayedTask
import com.lib.common.utils.ExecHandler
import com.lib.common.utils.LinkedRunnableRef
import com.selretor.meet.oss.UploadCallback
import com.ss.ugc.android.alpha_player.controller.IMonitor
import com.ss.ugc.android.alpha_player.controller.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer
import billingparams.SubscriptionUpdateSettings
import billingupdate.UpdateParams
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.common.DebugLog
import app.adapter.chooseEglConfig
import executors.ExecutorProvider
import extraction.SeekIndex
import extraction.TrackSink
import extraction.TrackTarget
import glidejob.LoadJob
import glideresource.ResourceCallbackTarget
import com.facebook.internal.Utility
import inputcontent.ContentInfoProvider
import jobparams.JobParameters
import jobrequest.JobRequest
import jobrunner.JobHandle
import jobrunner.JobRunner
import jobtrigger.JobTrigger
import app.oss.OssClientWrapper
import payload.SaveBody
import persist.JsonAsyncSaver
import pkce.PkceValidator
import runnables.IndexedRunnable
import scheduling.ScheduledHandlerTask
import subtitles.SubtitleParserFactory
import subtitles.TranscodingTrackTarget
import tracking.TrackerBackend

import java.security.SecureRandom
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern

import kotlin.random.Random
import kotlin.random.asKotlinRandom

import org.json.JSONException
import org.json.JSONObject

/**
 * Several unrelated roles share one object. The kind value and the constructor used decide what
 * first, second and third hold, and every method casts those fields for its own role. Calling a
 * method meant for another kind fails with ClassCastException or NullPointerException.
 */
class c0_2 : OSSCompletedCallback<PutObjectRequest, PutObjectResult>, Utility.GraphMeRequestWithCacheCallback, ContentInfoProvider,
    TrackSink, androidx.concurrent.futures.k_2<Any?> {
    /**
     * Kind 17 keeps exactly one of first or second. releaseResources checks first before second.
     */
    constructor(memberShipRepository: JobTrigger) {
        kind = 17
        third = null
        // With first set, releaseResources fires this trigger and never looks at second.
        first = memberShipRepository
        second = null
    }

    constructor(request: JobRequest) {
        kind = 17
        third = null
        // first stays null, so releaseResources falls through to the request branch.
        first = null
        second = request
    }

    constructor(jsonAsyncSaver: JsonAsyncSaver, body: SaveBody) {
        kind = 3
        first = jsonAsyncSaver
        second = body
        // The map starts empty, and ConcurrentHashMap allows access from several threads without
        // outside locking. It rejects null keys and values.
        third = ConcurrentHashMap<Any, Any>()
    }

    /**
     * third caches text-track wrappers by track id for track().
     */
    constructor(finishTime: TrackSink, clipper: SubtitleParserFactory) {
        kind = 23
        first = finishTime
        // second is the parser factory given to each new text-track wrapper in track().
        second = clipper
        third = SparseArray<Any>()
    }

    constructor(
        engineJob: com.bumptech.glide.load.engine.c_2,
        callback: ResourceCallbackTarget,
        job: LoadJob
    ) {
        kind = 21
        // The engine job goes into third and the load job into first, the reverse of the parameter
        // order.
        third = engineJob
        second = callback
        first = job
    }

    /**
     * Kind 16 schedules its task in the constructor to run after 2000 ms. second is set before
     * scheduling, so the task always finds it, and first keeps the scheduled future.
     */
    constructor(scheduler: DelayedTask) {
        kind = 16
        third = scheduler
        second = AtomicBoolean(false)
        // The executor comes from d of the scheduler's executorHolder, cast to i_2. The task is an
        // E_2 built with this object and 28, so it reaches second and third through this object.
        first = (scheduler.executorHolder as androidx.camera.camera2.internal.i_2).d
            .schedule(androidx.media3.ui.E_2(this, 28), 2000L, TimeUnit.MILLISECONDS)
    }

    /**
     * Builds login parameters for kind 7. The code verifier is 43 to 128 characters, both ends
     * inclusive. Only the length comes from Random.Default; each character is drawn with
     * SecureRandom. The nonce is a random UUID string.
     */
    constructor(collection: Collection<*>?) {
        kind = 7
        val nonce = UUID.randomUUID().toString()
        val length = (43..128).random(Random.Default)
        // There are 66 allowed characters (26 + 26 + 10 + 4), so each verifier character carries
        // about 6 bits and the shortest verifier about 258 bits.
        val allowedCharacters = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val secureRandom = SecureRandom().asKotlinRandom()
        val verifierChars = ArrayList<Char>(length)
        // Each character is an independent SecureRandom pick from the 66, so characters may
        // repeat.
        for (i in 0 until length) {
            verifierChars.add(allowedCharacters.random(secureRandom))
        }
        // Joined with no separator; for example, the picks a, Z and ~ give aZ~.
        val codeVerifier = verifierChars.joinToString("")
        // Throws IllegalArgumentException if the nonce is empty or contains a space, or if
        // PkceValidator rejects the verifier.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && PkceValidator.isValidCodeVerifier(codeVerifier))
        // The caller's collection is copied, not modified. A null collection gives just
        // {"openid"}, and a duplicate "openid" collapses in the set.
        val permissions = if (collection != null) HashSet<Any?>(collection) else HashSet<Any?>()
        permissions.add("openid")
        // The set is a fresh local HashSet wrapped as unmodifiable, so the scopes cannot change
        // after construction.
        first = Collections.unmodifiableSet(permissions)
        // first holds the scopes, second the nonce and third the verifier, for the rest of this
        // role.
        second = nonce
        third = codeVerifier
    }

    /**
     * Sets up EGL for kind 24. second is set to NO_CONTEXT just before the check below, so a new
     * context is always created here.
     */
    constructor(context: EGLContext) {
        kind = 24
        val noDisplay = EGL_NO_DISPLAY
        // first and second start as the no-display and no-context markers, which release also
        // restores.
        first = noDisplay
        val noContext = EGL_NO_CONTEXT
        second = noContext
        // Display 0 is EGL_DEFAULT_DISPLAY. The version numbers eglInitialize writes are
        // discarded.
        val display: EGLDisplay = EGL14.eglGetDisplay(0)
        first = EglDisplay(display)
        if (first === noDisplay) {
            throw RuntimeException("unable to get EGL14 display")
        }
        // On failure nothing is torn down; first keeps the display wrapper and second the
        // no-context marker.
        if (!EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        if (second === noContext) {
            // Asks for version 2 with the flag set to true; a null result throws, leaving third
            // unset.
            val config = chooseEglConfig(first as EglDisplay, 2, true)
                ?: throw RuntimeException("Unable to find a suitable EGLConfig")
            // The attribute list ends with NONE and asks for client version 2, matching the config
            // requested just above.
            val contextAttrs = intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL_NONE)
            // The context parameter is passed as the share context, so objects created in it are
            // also usable from the new context.
            val eglContext = EglContext(
                EGL14.eglCreateContext(
                    (first as EglDisplay).native,
                    config.native,
                    context,
                    contextAttrs,
                    0
                )
            )
            // checkEglError throws on a pending EGL error. That happens before third and second
            // are assigned, so a failed create leaves second as NO_CONTEXT.
            Egloo.checkEglError("eglCreateContext (2)")

            // The config must stay in third, because createWindowSurface reads it with !! and
            // throws once it is null.
            third = config
            // second now holds the context that release destroys.
            second = eglContext
        }
    }

    /**
     * second is always "Tracker" and is passed to send as the app name.
     */
    constructor(oseSdkLogDao: TrackerBackend, mOseName: String?) {
        kind = 12
        first = oseSdkLogDao
        second = "Tracker"
        // mOseName reaches every send call as the info argument, null included.
        third = mOseName
    }

    /**
     * Only kind 24 does work here: it releases the EGL display and context when the object is
     * collected.
     */
    fun finalize() {
        // Any other kind returns at once, so finalize does nothing for objects in other roles.
        when (kind) {
            24 -> {
                release()
                return
            }

            else -> return
        }
    }

    /**
     * In this role, second holds the clip description, first the primary URI and third the
     * secondary URI.
     */
    override fun clipDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    override fun primaryUri(): Uri? {
        return first as Uri?
    }

    override fun secondaryUri(): Uri? {
        return third as Uri?
    }

    override fun optionalValue(): Any? {
        // This role has no optional value, so callers always get null.
        return null
    }

    /**
     * The Facebook login callback keeps the Bundle in first, the handler in second and the request
     * in third. A missing "id" throws JSONException, and the login then completes as failed.
     */
    override fun onSuccess(p0: JSONObject?) {
        // The casts run outside the try, so a wrong field type throws ClassCastException instead
        // of completing the login as failed.
        val parameters = first as Bundle
        val loginHandler = second as GetTokenLoginMethodHandler
        // A null response puts a null user id into the bundle and still completes the login
        // normally.
        try {
            // 提取用户ID并添加到parameters中
            parameters.putString("com.facebook.platform.extra.USER_ID", p0?.getString("id"))
            // 用用户ID和其他必要参数完成登录过程
            loginHandler.onComplete(third as LoginClient.Request, parameters)
        } catch (ex: JSONException) {
            // The failure result is built from the pending request, the text Caught exception and
            // the JSON exception's message.
            loginHandler.loginClient.complete(
                com.facebook.login.z_2.c(
                    LoginClient.Result.Companion,
                    loginHandler.loginClient.pendingRequest, "Caught exception", ex.message
                )
            )
        }
    }

    override fun onFailure(exception: FacebookException?) {
        // Completes the same failure as a JSON error in onSuccess, with the exception's message,
        // or null when the exception is null.
        val loginHandler = second as GetTokenLoginMethodHandler
        loginHandler.loginClient.complete(
            com.facebook.login.z_2.c(
                LoginClient.Result.Companion,
                loginHandler.loginClient.pendingRequest, "Caught exception", exception?.message
            )
        )
    }

    /**
     * The listener runs on the direct executor, so it runs on whichever thread completes the
     * future. No listener is added when the completer has no future. The returned string is only a
     * label.
     */
    override fun h(completer: androidx.concurrent.futures.j_2<Any?>): Any? {
        // An IndexedRunnable over this object with 14, run once the completer's future finishes in
        // any way.
        val cancelListener = IndexedRunnable(this, 14)
        val executor = ExecutorProvider.directExecutor()
        val future: ListenableFuture<*>? = completer.c
        future?.addListener(cancelListener, executor)

        (third as ScheduledHandlerTask).completerRef.set(completer)

        // For example, a callable whose toString is Task@1a gives HandlerScheduledFuture-Task@1a.
        return "HandlerScheduledFuture-" + (second as Callable<*>).toString()
    }

    /**
     * The order matters: unbind the current surfaces and context before destroying the context,
     * then release the thread, then terminate the display. Resetting first to NO_DISPLAY makes a
     * second call skip all EGL calls, so an explicit release followed by finalize is harmless.
     */
    fun release() {
        val display = first as EglDisplay
        val noDisplay = EGL_NO_DISPLAY
        if (display !== noDisplay) {
            val noSurface = EGL_NO_SURFACE
            val noContext = EGL_NO_CONTEXT
            val eglDisplay: EGLDisplay = display.native
            val surface: EGLSurface = noSurface.native
            // Binding the no-surface and no-context markers releases whatever context is current
            // on the calling thread.
            EGL14.eglMakeCurrent(eglDisplay, surface, surface, noContext.native)
            EGL14.eglDestroyContext((first as EglDisplay).native, (second as EglContext).native)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate((first as EglDisplay).native)
        }
        // These run on both paths, so afterwards the object holds only markers and no config.
        first = noDisplay
        second = EGL_NO_CONTEXT
        third = null
    }

    /**
     * The wrapper for a track id is created once and returned again on later calls.
     */
    override fun track(trackId: Int, trackType: Int): TrackTarget {
        val playerInstance = first as TrackSink
        // Only text tracks (type 3) get a wrapping output, cached per track id
        if (trackType != 3) {
            // Other track types go straight to the wrapped output on every call, with no caching.
            return playerInstance.track(trackId, trackType)
        }

        val trackOutputMap = third as SparseArray<TranscodingTrackTarget>

        val trackOutput = trackOutputMap.get(trackId)
        if (trackOutput != null) {
            return trackOutput
        }
        // The wrapper writes to the underlying output for the same id and type. For example, two
        // calls with (5, 3) return one wrapper, while (5, 1) is passed through each time.
        val newTrackOutput = TranscodingTrackTarget(playerInstance.track(trackId, trackType), second as SubtitleParserFactory)
        trackOutputMap.put(trackId, newTrackOutput)
        return newTrackOutput
    }

    /**
     * Forwarded unchanged; only track() differs from the wrapped output.
     */
    override fun delegateListener(listener: SeekIndex) {
        (first as TrackSink).delegateListener(listener)
    }

    override fun endTracks() {
        (first as TrackSink).endTracks()
    }

    /**
     * Needs a non-empty product list in second, a string in first and SubscriptionUpdateSettings
     * in third. Every product must share the first product's type unless its type is
     * "play_pass_subs".
     */
    fun buildBillingFlowParams(): com.android.billingclient.api.g_2 {
        // A null or empty list fails first, with the product-details message.
        val skuDetailsParamsList = second as ArrayList<*>?
        val isSubscriptionUpdate = skuDetailsParamsList != null && skuDetailsParamsList.isNotEmpty()

        if (!isSubscriptionUpdate) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }

        val paramsList = second as ArrayList<com.android.billingclient.api.f_2>

        // The first product sets the type and the package name that every other product is checked
        // against.
        val paramsForFirstSku = paramsList[0]
        for (i in paramsList.indices) {
            val currentSku: com.android.billingclient.api.f_2? = paramsList[i]
            // A null first entry is also caught here, at i 0, before paramsForFirstSku is used.
            if (currentSku == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val skuDetails = currentSku.a
                // For example, first type A with a later type B throws, while a later
                // play_pass_subs passes.
                if (!skuDetails.d.equals(paramsForFirstSku.a.d) && !skuDetails.d.equals("play_pass_subs")) {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }

        // 检查所有产品的包名是否一致
        val packageName = paramsForFirstSku.a.b.optString("packageName")
        // Package names may differ only when the first product or the current one is
        // "play_pass_subs".
        for (cSku in second as ArrayList<com.android.billingclient.api.f_2>) {
            if (!paramsForFirstSku.a.d.equals("play_pass_subs") && !cSku.a.d.equals("play_pass_subs") && !packageName.equals(
                    cSku.a.b.optString("packageName")
                )) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val result = com.android.billingclient.api.g_2()
        // True only when the list is non-empty and the first product has a non-empty packageName.
        result.a = isSubscriptionUpdate &&
            !(second as ArrayList<com.android.billingclient.api.f_2>)[0].a.b.optString("packageName").isEmpty()
        // c takes the string in first, and null is allowed.
        result.c = first as String?
        result.d = null

        // The cast throws if third is not SubscriptionUpdateSettings, although only enabled is
        // read.
        val subscriptionUpdateParams = third as SubscriptionUpdateSettings
        val isOldSkuDefined = (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null))
        val areOldSkuFieldsDefined = !TextUtils.isEmpty(null)

        if (isOldSkuDefined && areOldSkuFieldsDefined) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }

        // isOldSkuDefined and areOldSkuFieldsDefined are both false here, so this throws whenever
        // enabled is false.
        if (!subscriptionUpdateParams.enabled && !isOldSkuDefined && !areOldSkuFieldsDefined) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }

        // A fresh UpdateParams with no token, no transaction id and mode 0 is attached whatever
        // the settings hold.
        val updateParams = UpdateParams()
        updateParams.externalTransactionId = null
        updateParams.replacementMode = 0
        updateParams.oldPurchaseToken = null
        result.e = updateParams

        result.g = ArrayList()
        result.b = false

        // The list was checked as non-empty at the start, so zzj is the branch taken.
        val productList = second as ArrayList<*>?
        result.f = if (productList != null) zzai.zzj(productList) else zzai.zzk()

        return result
    }

    /**
     * The three send methods differ only in the code passed: 3 here, 6 for sessions and 2 for
     * detailed events.
     */
    fun sendPageEvent(e1: Any?) {
        // Arguments go as app name, info, code, event. For example, sendPageEvent(x) on a kind-12
        // object calls send with Tracker, third, 3 and x.
        val info = third as String?
        val appName = second as String?
        (first as TrackerBackend).send(appName, info, 3, e1)
    }

    fun sendSessionEvent(e: Any?) {
        val info = third as String?
        val appName = second as String?
        (first as TrackerBackend).send(appName, info, 6, e)
    }

    fun sendDetailedEvent(e2: Any?) {
        val info = third as String?
        val appName = second as String?
        (first as TrackerBackend).send(appName, info, 2, e2)
    }

    /**
     * Handles kind 17. A JobTrigger in first takes precedence. Otherwise the request's runner is
     * restarted only while it is running: its pending value is cleared under JobRunner.LOCK before
     * start is called.
     */
    fun releaseResources() {
        var newTracker: JobHandle? = null

        val refreshCallback = first as JobTrigger?
        if (refreshCallback != null) {
            refreshCallback.fire()
        } else {
            val checkCallback = second as JobRequest?
            if (checkCallback != null) {
                // The request carries its runner, its holder and its action. The holder is another
                // c0_2 whose second gives the job parameters.
                val runner = checkCallback.runner as JobRunner
                val holder = checkCallback.holder as c0_2
                val action = checkCallback.action as JobAction

                // A runner that is not running is left alone, and no new handle is stored.
                if (runner.isRunning()) {
                    synchronized(JobRunner.LOCK) {
                        runner.pending = null
                    }
                    newTracker = runner.start(holder.second as JobParameters, action)
                }
            }
        }

        if (newTracker != null) {
            // The new handle is published under this object's monitor.
            synchronized(this) {
                // third changes only when start returned a non-null handle; the trigger branch
                // never changes it.
                third = newTracker
            }
        }
    }

    /**
     * Requires the config kept by the EGL constructor. The attribute list is empty apart from
     * NONE.
     */
    fun createWindowSurface(surface: Any?): EglSurface {
        val attributes = intArrayOf(EGL_NONE)
        val display = first as EglDisplay
        val config = third as EglConfig?
        val s = EglSurface(
            EGL14.eglCreateWindowSurface(
                display.native,
                config!!.native,
                surface,
                attributes,
                0
            )
        )
        // Checked before the comparison with NO_SURFACE, so an EGL error throws from checkEglError
        // first.
        Egloo.checkEglError("eglCreateWindowSurface")

        if (s === EGL_NO_SURFACE) {
            throw RuntimeException("surface was null")
        }
        return s
    }
}
