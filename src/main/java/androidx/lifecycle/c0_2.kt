/*
 * One class packs several unrelated roles into a kind code and three untyped slots, first, second
 * and third, whose meaning depends on which constructor filled them. The ViewModel constructors
 * store a ViewModelStore, a factory and default CreationExtras. getViewModel and
 * getOrCreateViewModel look models up in that store by key and create and store them when absent.
 * The no-argument constructor builds a lock, a head LinkedRunnableRef and an ExecHandler, and post
 * links each runnable into that chain under the lock before handing it to the handler. Other
 * constructors set up an alpha video player, hold a log message, or fill the slots for upload
 * results, compression errors and a kind 5 device report built by toString.
 */
package androidx.lifecycle

import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.FrameLayout

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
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
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.common.DebugLog
import app.oss.OssClientWrapper

import java.util.Locale
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern

/**
 * As an upload completion callback, it expects first to hold the OssClientWrapper, second the
 * object key and third the UploadCallback, set through one of the general slot constructors.
 */
class c0_2 : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    // Selects which of the bundled behaviours toString() and finalize() use
    @JvmField
    var kind: Int = 0
    /**
     * Each method casts these slots to the types its own constructor stored, so calling it on an
     * instance built for another role throws.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * All three slots stay null, so any method that casts a slot to a non-null type throws on this
     * instance.
     */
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
        // The player renders into a GL texture view created by the controller.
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
        // The monitor only logs each state report; it does not stop or restart playback.
        controller.setMonitor(IMonitor { state, playType, what, extra, errorInfo ->
            DebugLog.logDebug("AlphaPlayer monitor state=$state playType=$playType what=$what extra=$extra info=$errorInfo")
        })
        controller.attachAlphaView(videoContainer)
    }

    /**
     * The argument order decides which slot each value lands in; the next constructor takes the
     * same values in a different order.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(third: Any?, first: Any?, second: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * The throwable goes into second and the arguments into third, which is not the order the
     * parameters are declared in.
     */
    constructor(message: String?, arguments: Array<Any?>?, throwable: Throwable?) {
        kind = 15
        first = message
        second = throwable
        third = arguments
    }

    /**
     * The same lock backs the head reference and every reference post creates, so one lock guards
     * the whole chain.
     */
    constructor() {
        kind = 9
        val lock = ReentrantLock()
        second = lock
        third = LinkedRunnableRef(lock, null)
        first = ExecHandler()
    }

    /**
     * Delegates with empty default extras.
     */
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

    /**
     * The given factory replaces the owner's default factory, but the default extras still come
     * from the owner when it offers them.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore, factory, when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    )

    /**
     * Each entry of the map in third becomes one "key: value" line ending in a newline. An empty
     * map gives an empty string, and a key or value that is not a String throws.
     */
    fun toMapString(): String {
        val sb = StringBuilder()
        for ((key, value) in (third as LinkedHashMap<*, *>)) {
            sb.append(key as String?).append(": ").append(value as String?).append("\n")
        }
        return sb.toString()
    }

    /**
     * With kind 5, first is the title, second the head map and third the map appended by
     * toMapString. For example, a title of Crash gives the banner "************* Crash Head
     * ****************", which opens the report and is repeated at its end. Every other kind falls
     * back to the default object string.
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

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // The URL is the configured base URL, a slash, then the object key. A base B with key
        // a/b.png yields B/a/b.png, and a null key is written as the text null.
        val url = "${(first as OssClientWrapper).ossConfig.getBaseUrl()}/${second as String?}"
        (third as UploadCallback).onSuccess(url)
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // When both exceptions are present, only the client exception is reported. When both are
        // null, the upload callback is never called.
        val error: Exception? = clientException ?: serviceException
        if (error != null) {
            error.printStackTrace()
            (third as UploadCallback).onError(error)
        }
    }

    fun onFinished() {
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // Local and anonymous classes have no canonical name, so they cannot form a key.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For a class com.x.MyModel, the key is DEFAULT_KEY followed by ":com.x.MyModel". The same
        // class therefore always maps to one model per store.
        val key = DEFAULT_KEY + ":" + canonicalName
        return getOrCreateViewModel(modelClass, key)
    }

    fun <T : ViewModel> getOrCreateViewModel(modelClass: Class<T>, key: String): T {
        val store = first as ViewModelStore
        val viewModel = store[key]
        val factory = second as ViewModelProvider.Factory

        // isInstance is false for null, so a missing key leads to creation. A model of another
        // class stored under the same key is replaced.
        if (modelClass.isInstance(viewModel)) {
            // A saved-state factory re-attaches the model's SavedStateHandle to its registry.
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        } else {
            // The default extras are copied, so adding the key does not change the shared
            // instance. The factory can read the key through VIEW_MODEL_KEY.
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

    fun onCompressionError(index: Int, error: Throwable?) {
        DebugLog.logDebug("compression===>onError==>${error?.message}")
        // getOrNull returns null for a negative or out-of-range index, and then nothing is
        // reported.
        val file = (second as List<Uri>).getOrNull(index)
        // The source URI string is passed as the key with a null value; nothing is sent when the
        // listener slot is null.
        file?.let { (third as OnKeyValueResultCallbackListener?)?.onCallback(it.toString(), null) }
    }

    fun post(runnable: Runnable) {
        // The new reference shares the lock stored in second, which is also the head's lock.
        val ref = LinkedRunnableRef(second as ReentrantLock, runnable)
        val head = third as LinkedRunnableRef
        val lock: Lock = head.lock
        lock.lock()
        try {
            // Insert the new reference right after the head of the chain
            val next = head.next
            // In an empty chain next is null, so only the head and the new reference are linked.
            if (next != null) {
                next.prev = ref
            }
            ref.next = next
            // With a chain head→A, posting B gives head→B→A, with A.prev set to B and B.prev set
            // to the head.
            head.next = ref
            ref.prev = head
        } finally {
            lock.unlock()
        }
        (first as ExecHandler).post(ref.wrapper)
    }

    /**
     * The minified name of post, used by the Java callers (CountdownTimer2 and its tasks).
     */
    fun s(runnable: Runnable) = post(runnable)

    companion object {
        // Prefix of the keys that getViewModel builds from class names.
        private const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
    }
}
