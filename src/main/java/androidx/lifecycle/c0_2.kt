package androidx.lifecycle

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
import egl.EglConfigReflect
import egl.EglConstants
import egl.EglContextWrapper
import egl.EglDisplayWrapper
import egl.EglSurfaceWrapper
import eglcheck.IdentityMatrix
import app.adapter.AppUtils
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
    // Selects which of the bundled behaviours toString() and finalize() use
    @JvmField
    var kind: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The controller's handlers are set before the container is attached. first holds the
     * container, second the controller and third the finish callback of the video playing now.
     */
    constructor(context: Context, mFullStoreList: LifecycleOwner, videoContainer: FrameLayout) {
        kind = 2
        val configuration = Configuration(context, mFullStoreList)
        configuration.alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW
        val controller = PlayerController.get(configuration, DefaultSystemPlayer())
        first = videoContainer
        second = controller
        controller.setPlayerAction(object : IPlayerAction {
            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {
            }

            override fun startAction() {
            }

            // The finish callback set by playAlphaVideo runs when the gift video ends.
            override fun endAction() {
                (third as (() -> Any?)?)?.invoke()
            }
        })
        controller.setMonitor(IMonitor { state, playType, what, extra, errorInfo ->
            DebugLog.logDebug("AlphaPlayer monitor state=$state playType=$playType what=$what extra=$extra info=$errorInfo")
        })
        controller.attachAlphaView(videoContainer)
    }

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The argument order differs from the four-argument constructor: third comes first.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Kind 17 keeps exactly one of first or second. releaseResources checks first before second.
     */
    constructor(memberShipRepository: JobTrigger) {
        kind = 17
        third = null
        first = memberShipRepository
        second = null
    }

    constructor(request: JobRequest) {
        kind = 17
        third = null
        first = null
        second = request
    }

    constructor(jsonAsyncSaver: JsonAsyncSaver, body: SaveBody) {
        kind = 3
        first = jsonAsyncSaver
        second = body
        third = ConcurrentHashMap<Any, Any>()
    }

    /**
     * third caches text-track wrappers by track id for track().
     */
    constructor(finishTime: TrackSink, clipper: SubtitleParserFactory) {
        kind = 23
        first = finishTime
        second = clipper
        third = SparseArray<Any>()
    }

    /**
     * Note the slot order: second holds the throwable and third the arguments, the reverse of the
     * parameter order.
     */
    constructor(message: String?, arguments: Array<Any?>?, throwable: Throwable?) {
        kind = 15
        first = message
        second = throwable
        third = arguments
    }

    /**
     * The head ref holds no runnable and only anchors the chain that post() builds. The same lock
     * guards every ref.
     */
    constructor() {
        kind = 9
        val lock = ReentrantLock()
        second = lock
        third = LinkedRunnableRef(lock, null)
        first = ExecHandler()
    }

    constructor(
        engineJob: com.bumptech.glide.load.engine.c_2,
        callback: ResourceCallbackTarget,
        job: LoadJob
    ) {
        kind = 21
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
        for (i in 0 until length) {
            verifierChars.add(allowedCharacters.random(secureRandom))
        }
        val codeVerifier = verifierChars.joinToString("")
        // Throws IllegalArgumentException if the nonce is empty or contains a space, or if
        // PkceValidator rejects the verifier.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && PkceValidator.isValidCodeVerifier(codeVerifier))
        // The caller's collection is copied, not modified. A null collection gives just
        // {"openid"}, and a duplicate "openid" collapses in the set.
        val permissions = if (collection != null) HashSet<Any?>(collection) else HashSet<Any?>()
        permissions.add("openid")
        first = Collections.unmodifiableSet(permissions)
        second = nonce
        third = codeVerifier
    }

    /**
     * Sets up EGL for kind 24. second is set to NO_CONTEXT just before the check below, so a new
     * context is always created here.
     */
    constructor(context: EGLContext) {
        kind = 24
        val noDisplay = EglConstants.NO_DISPLAY
        first = noDisplay
        val noContext = EglConstants.NO_CONTEXT
        second = noContext
        // Display 0 is EGL_DEFAULT_DISPLAY. The version numbers eglInitialize writes are
        // discarded.
        val display: EGLDisplay = EGL14.eglGetDisplay(0)
        first = EglDisplayWrapper(display)
        if (first === noDisplay) {
            throw RuntimeException("unable to get EGL14 display")
        }
        if (!EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        if (second === noContext) {
            val config = AppUtils.chooseEglConfig(first as EglDisplayWrapper, 2, true)
                ?: throw RuntimeException("Unable to find a suitable EGLConfig")
            // The attribute list ends with NONE and asks for client version 2, matching the config
            // requested just above.
            val contextAttrs = intArrayOf(EglConstants.CONTEXT_CLIENT_VERSION, 2, EglConstants.NONE)
            val eglContext = EglContextWrapper(
                EGL14.eglCreateContext(
                    (first as EglDisplayWrapper).display,
                    config.config,
                    context,
                    contextAttrs,
                    0
                )
            )
            IdentityMatrix.checkEglError("eglCreateContext (2)")

            // The config must stay in third, because createWindowSurface reads it with !! and
            // throws once it is null.
            third = config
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
        third = mOseName
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        kind = 0
        first = store
        second = factory
        third = defaultCreationExtras
    }

    /**
     * Owners without a default factory get the shared NewInstanceFactory, created on first use and
     * reused afterwards.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            ViewModelProvider.NewInstanceFactory.instance
        },
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore, factory, when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    )

    /**
     * Writes one "key: value" line per entry of third, in insertion order. Keys and values must be
     * strings or null.
     */
    fun toMapString(): String {
        val sb = StringBuilder()
        for ((key, value) in (third as LinkedHashMap<*, *>)) {
            sb.append(key as String?).append(": ").append(value as String?).append("\n")
        }
        return sb.toString()
    }

    /**
     * Kind 5 writes a banner from first, the entries of second, ROM and device lines, the entries
     * of third, and then the banner again. Other kinds use the default toString.
     */
    override fun toString(): String {
        when (kind) {
            5 -> {
                val builder = StringBuilder()
                val head = "************* " + (first as String?) + " Head ****************\n"
                builder.append(head)
                for ((key, value) in (second as LinkedHashMap<*, *>)) {
                    builder.append(key as String?)
                    builder.append(": ")
                    builder.append(value as String?)
                    builder.append("\n")
                }
                val romBuilder = builder.append("Rom Info           : ")
                // RomUtils caches the ROM record, so brand detection runs only on the first call in
                // the process.
                val romInfo: RomUtils.RomInfo = RomUtils.getRomInfo()
                return romBuilder.append(romInfo).append("\nDevice Manufacturer: ").append(Build.MANUFACTURER)
                    .append("\nDevice Model       : ").append(Build.MODEL).append("\nAndroid Version    : ")
                    .append(Build.VERSION.RELEASE).append("\nAndroid SDK        : ")
                    .append(Build.VERSION.SDK_INT).append("\nApp VersionName    : ")
                    .append(AppUtils.getAppVersionName()).append("\nApp VersionCode    : ")
                    .append(AppUtils.getAppVersionCode()).append("\n").append(toMapString()).append(head).append("\n")
                    .toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Only kind 24 does work here: it releases the EGL display and context when the object is
     * collected.
     */
    fun finalize() {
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
        return null
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // The resulting URL is the base URL, a slash, then the object key from second.
        val url = "${(first as OssClientWrapper).ossConfig.getBaseUrl()}/${second as String?}"
        (third as UploadCallback).onSuccess(url)
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // A client exception takes precedence over a service exception. When both are null, the
        // callback is not notified.
        val error: Exception? = clientException ?: serviceException
        if (error != null) {
            error.printStackTrace()
            (third as UploadCallback).onError(error)
        }
    }

    /**
     * The Facebook login callback keeps the Bundle in first, the handler in second and the request
     * in third. A missing "id" throws JSONException, and the login then completes as failed.
     */
    override fun onSuccess(p0: JSONObject?) {
        val parameters = first as Bundle
        val loginHandler = second as GetTokenLoginMethodHandler
        try {
            // 提取用户ID并添加到parameters中
            parameters.putString("com.facebook.platform.extra.USER_ID", p0?.getString("id"))
            // 用用户ID和其他必要参数完成登录过程
            loginHandler.onComplete(third as LoginClient.Request, parameters)
        } catch (ex: JSONException) {
            loginHandler.loginClient.complete(
                com.facebook.login.z_2.c(
                    LoginClient.Result.Companion,
                    loginHandler.loginClient.pendingRequest, "Caught exception", ex.message
                )
            )
        }
    }

    override fun onFailure(exception: FacebookException?) {
        val loginHandler = second as GetTokenLoginMethodHandler
        loginHandler.loginClient.complete(
            com.facebook.login.z_2.c(
                LoginClient.Result.Companion,
                loginHandler.loginClient.pendingRequest, "Caught exception", exception?.message
            )
        )
    }

    fun onFinished() {
    }

    /**
     * The listener runs on the direct executor, so it runs on whichever thread completes the
     * future. No listener is added when the completer has no future. The returned string is only a
     * label.
     */
    override fun h(completer: androidx.concurrent.futures.j_2<Any?>): Any? {
        val cancelListener = IndexedRunnable(this, 14)
        val executor = ExecutorProvider.directExecutor()
        val future: ListenableFuture<*>? = completer.c
        future?.addListener(cancelListener, executor)

        (third as ScheduledHandlerTask).completerRef.set(completer)

        return "HandlerScheduledFuture-" + (second as Callable<*>).toString()
    }

    /**
     * Local and anonymous classes have no canonical name. Example key:
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MyModel".
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = DEFAULT_KEY + ":" + canonicalName
        return getOrCreateViewModel(modelClass, key)
    }

    /**
     * A stored model is reused only if it is an instance of modelClass. Otherwise a new one is
     * created and stored under the same key, and the model it replaces has b() called on it after
     * the new one is stored.
     */
    fun <T : ViewModel> getOrCreateViewModel(modelClass: Class<T>, key: String): T {
        val store = first as ViewModelStore
        val viewModel = store[key]
        val factory = second as ViewModelProvider.Factory

        if (modelClass.isInstance(viewModel)) {
            // A saved-state factory re-attaches the model's SavedStateHandle to its registry.
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        } else {
            // The defaults are copied so the per-key entry does not leak into the shared extras.
            val extras = MutableCreationExtras(third as CreationExtras)
            extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key

            val createdViewModel = try {
                // 尝试创建ViewModel
                factory.create(modelClass, extras)
            } catch (e: AbstractMethodError) {
                // 如果不支持Extras，则使用旧的create方法
                factory.create(modelClass)
            }

            // put clears the model it replaces (清理旧的ViewModel)
            store.put(key, createdViewModel)

            return createdViewModel
        }
    }

    /**
     * An index outside the list reports nothing. Otherwise the file at that index is reported with
     * a null result.
     */
    fun onCompressionError(index: Int, error: Throwable?) {
        DebugLog.logDebug("compression===>onError==>${error?.message}")
        val file = (second as List<Uri>).getOrNull(index)
        file?.let { (third as OnKeyValueResultCallbackListener?)?.onCallback(it.toString(), null) }
    }

    /**
     * Every ref shares the lock created in the no-arg constructor. The new ref goes right after
     * the head, so the newest ref comes first in the chain. The wrapper is posted only after the
     * lock is released.
     */
    fun post(runnable: Runnable) {
        val ref = LinkedRunnableRef(second as ReentrantLock, runnable)
        val head = third as LinkedRunnableRef
        val lock: Lock = head.lock
        lock.lock()
        try {
            // Insert the new reference right after the head of the chain
            val next = head.next
            if (next != null) {
                next.prev = ref
            }
            ref.next = next
            head.next = ref
            ref.prev = head
        } finally {
            lock.unlock()
        }
        (first as ExecHandler).post(ref.wrapper)
    }

    /**
     * The order matters: unbind the current surfaces and context before destroying the context,
     * then release the thread, then terminate the display. Resetting first to NO_DISPLAY makes a
     * second call skip all EGL calls, so an explicit release followed by finalize is harmless.
     */
    fun release() {
        val display = first as EglDisplayWrapper
        val noDisplay = EglConstants.NO_DISPLAY
        if (display !== noDisplay) {
            val noSurface = EglConstants.NO_SURFACE
            val noContext = EglConstants.NO_CONTEXT
            val eglDisplay: EGLDisplay = display.display
            val surface: EGLSurface = noSurface.surface
            EGL14.eglMakeCurrent(eglDisplay, surface, surface, noContext.context)
            EGL14.eglDestroyContext((first as EglDisplayWrapper).display, (second as EglContextWrapper).context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate((first as EglDisplayWrapper).display)
        }
        first = noDisplay
        second = EglConstants.NO_CONTEXT
        third = null
    }

    /**
     * The wrapper for a track id is created once and returned again on later calls.
     */
    override fun track(trackId: Int, trackType: Int): TrackTarget {
        val playerInstance = first as TrackSink
        // Only text tracks (type 3) get a wrapping output, cached per track id
        if (trackType != 3) {
            return playerInstance.track(trackId, trackType)
        }

        val trackOutputMap = third as SparseArray<TranscodingTrackTarget>

        val trackOutput = trackOutputMap.get(trackId)
        if (trackOutput != null) {
            return trackOutput
        }
        val newTrackOutput = TranscodingTrackTarget(playerInstance.track(trackId, trackType), second as SubtitleParserFactory)
        trackOutputMap.put(trackId, newTrackOutput)
        return newTrackOutput
    }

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
        val skuDetailsParamsList = second as ArrayList<*>?
        val isSubscriptionUpdate = skuDetailsParamsList != null && skuDetailsParamsList.isNotEmpty()

        if (!isSubscriptionUpdate) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }

        val paramsList = second as ArrayList<com.android.billingclient.api.f_2>

        val paramsForFirstSku = paramsList[0]
        for (i in paramsList.indices) {
            val currentSku: com.android.billingclient.api.f_2? = paramsList[i]
            if (currentSku == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val skuDetails = currentSku.a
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
        result.c = first as String?
        result.d = null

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

        val updateParams = UpdateParams()
        updateParams.externalTransactionId = null
        updateParams.replacementMode = 0
        updateParams.oldPurchaseToken = null
        result.e = updateParams

        result.g = ArrayList()
        result.b = false

        val productList = second as ArrayList<*>?
        result.f = if (productList != null) zzai.zzj(productList) else zzai.zzk()

        return result
    }

    /**
     * The three send methods differ only in the code passed: 3 here, 6 for sessions and 2 for
     * detailed events.
     */
    fun sendPageEvent(e1: Any?) {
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
                val runner = checkCallback.runner as JobRunner
                val holder = checkCallback.holder as c0_2
                val action = checkCallback.action as JobAction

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
                third = newTracker
            }
        }
    }

    /**
     * Requires the config kept by the EGL constructor. The attribute list is empty apart from
     * NONE.
     */
    fun createWindowSurface(surface: Any?): EglSurfaceWrapper {
        val attributes = intArrayOf(EglConstants.NONE)
        val display = first as EglDisplayWrapper
        val config = third as EglConfigReflect?
        val s = EglSurfaceWrapper(
            EGL14.eglCreateWindowSurface(
                display.display,
                config!!.config,
                surface,
                attributes,
                0
            )
        )
        IdentityMatrix.checkEglError("eglCreateWindowSurface")

        if (s === EglConstants.NO_SURFACE) {
            throw RuntimeException("surface was null")
        }
        return s
    }

    companion object {
        private const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
    }
}
