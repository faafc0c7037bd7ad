package app.adapter

import D0.BindingHelper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import app.dispatch2.LazySoftValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import androidx.camera.core.impl.m_2
import androidx.camera.core.impl.n_2
import androidx.constraintlayout.motion.widget.MotionLayout
import android.content.Context
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.TextView
import billing.BillingClientProxy
import billing.PurchaseCache
import camera.control.CameraWrapper
import com.lib.common.entity.giftParentFile
import j2.CoroutineStarter
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import p.ViewModelLazy
import p.SurfaceWrapper
import purchases.PurchaseLogger
import y7.EglConfigWrapper
import y7.EglConstants
import y7.EglDisplayWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

@JvmField
var cachedFlag: Boolean? = null

@JvmField
var primaryFlag: Boolean = false

@JvmField
var secondaryFlag: Boolean = false

/**
 * Zoom levels must rise strictly: min < medium < max. Equal values also throw, so (1, 1, 3) fails
 * the first check.
 */
fun checkZoomLevels(f1: Float, f2: Float, f3: Float) {
    if (f1 >= f2) {
        throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
    }
    if (f2 >= f3) {
        throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
    }
}

/**
 * With no extra annotations the receiver is returned as is. Otherwise a new context reuses its
 * module and owner. The value is computed lazily without synchronization.
 */
fun ViewModelLazy.addAnnotations(additionalAnnotations: Annotations): ViewModelLazy {
    var context = this
    if (!additionalAnnotations.isEmpty()) {
        context = ViewModelLazy(
            context.moduleContext as JavaResolverComponents,
            context.typeParameterOwner as TypeParameterResolver,
            lazy(
                LazyThreadSafetyMode.NONE,
                { ContextKt.computeNewDefaultTypeQualifiers(this, additionalAnnotations) }
            )
        )
    }
    return context
}

/**
 * When no container is given, the receiver's own type parameter owner is reused.
 */
fun ViewModelLazy.createChildContext(typeParameterContext: ClassOrPackageFragmentDescriptor, containerPresent: JavaTypeParameterListOwner? = null): ViewModelLazy {
    return ViewModelLazy(
        moduleContext as JavaResolverComponents,
        if (containerPresent != null) LazyJavaTypeParameterResolver(this, typeParameterContext, containerPresent, 0) else typeParameterOwner as TypeParameterResolver,
        lazy(
            LazyThreadSafetyMode.NONE,
            { ContextKt.computeNewDefaultTypeQualifiers(this, typeParameterContext.annotations) }
        )
    )
}

/**
 * size counts floats, so 16 allocates 64 bytes of direct memory.
 */
fun floatBuffer(size: Int): FloatBuffer {
    // Four bytes per float, in the platform's native byte order.
    val buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder())
    (buffer as Buffer).limit(buffer.capacity())
    return buffer.asFloatBuffer()
}

fun chooseEglConfig(display: EglDisplayWrapper, version: Int, recordable: Boolean): EglConfigWrapper? {
    // Version 3 and above accepts ES2 or ES3 configs. Any lower version asks for ES2 only.
    val renderableType = if (version >= 3) EglConstants.OPENGL_ES2_BIT or EglConstants.OPENGL_ES3_BIT else EglConstants.OPENGL_ES2_BIT
    // Key/value pairs end at NONE. When not recordable, the pair becomes (NONE, 0), which ends the
    // list early and leaves the final NONE unread.
    val attributes = intArrayOf(
        EglConstants.RED_SIZE, 8,
        EglConstants.GREEN_SIZE, 8,
        EglConstants.BLUE_SIZE, 8,
        EglConstants.ALPHA_SIZE, 8,
        EglConstants.SURFACE_TYPE, EglConstants.WINDOW_BIT or EglConstants.PBUFFER_BIT,
        EglConstants.RENDERABLE_TYPE, renderableType,
        // 12610 is EGL_RECORDABLE_ANDROID
        if (recordable) 12610 else EglConstants.NONE,
        if (recordable) 1 else 0,
        EglConstants.NONE
    )
    // Only one config is requested. eglChooseConfig can succeed with numConfigs at 0, leaving slot
    // 0 null, so this returns null without logging.
    val configs = arrayOfNulls<EglConfigWrapper>(1)
    val numConfigs = IntArray(1)
    val nativeConfigs = arrayOfNulls<EGLConfig>(1)
    val success = EGL14.eglChooseConfig(display.eglDisplay, attributes, 0, nativeConfigs, 0, 1, numConfigs, 0)
    if (success) {
        for (index in nativeConfigs.indices) {
            val config = nativeConfigs[index]
            configs[index] = if (config == null) null else EglConfigWrapper(config)
        }
    }
    if (!success) {
        Log.w("EglConfigChooser", "Unable to find RGB8888 / $version EGLConfig")
        return null
    }
    return configs[0]
}

fun migratePurchases() {
    val retryMap = BillingClientProxy.pendingCallbacks
    val skuMap = BillingClientProxy.callbackCache

    PurchaseCache.initialize()
    val validTokenSet = PurchaseCache.purchaseDetailsSet
    val currTime = System.currentTimeMillis() / 1000
    // Entries are iterated from a copy because matching ids are removed from retryMap inside the
    // loop.
    val retryEntries = retryMap.entries.toList() // safe copy
    // Exceptions are swallowed per entry, so one malformed detail does not stop the rest.
    retryEntries.forEach { (id, detail) ->
        try {
            if (detail.has("purchaseToken")) {
                val token = detail.getString("purchaseToken")
                if (PurchaseCache.processedTokens.containsKey(token)) {
                    retryMap.remove(id)
                } else {
                    // Stored as "token;seconds", for example "abc;1700000000".
                    validTokenSet.add("$token;$currTime")
                }
            }
        } catch (e: Exception) {

        }
    }
    PurchaseCache.sharedPreferences.edit().putStringSet("PURCHASE_DETAILS_SET", validTokenSet).apply()

    // Snapshot of what is left after already-processed tokens were removed above.
    val entriesCopy = HashMap(retryMap)

    val nowSeconds = System.currentTimeMillis() / 1000

    // Only purchases from the last 24 hours that have matching sku details are logged.
    val tempEntries = LinkedHashMap<String, String>()
    entriesCopy.forEach { id, detail ->
        val callback = skuMap[id]
        if (detail != null && detail.has("purchaseTime")) {
            try {
                val purchaseTimeSeconds = detail.getLong("purchaseTime") / 1000
                // 24 * 60 * 60 = 86400 seconds. purchaseTime is in milliseconds, hence the /1000.
                // A purchase 90000 s old is skipped.
                if (nowSeconds - purchaseTimeSeconds <= 24 * 60 * 60 && callback != null) {
                    // The key is the whole detail JSON string, so identical details collapse into
                    // one logged entry. LinkedHashMap keeps the iteration order for logging.
                    tempEntries[detail.toString()] = callback.toString()
                }
            } catch (e: Exception) {
            }
        }
    }
    tempEntries.forEach { orderId, sku ->
        if (orderId != null && sku != null) {
            PurchaseLogger.logPurchase(orderId, sku, false)
        }
    }
    // Every pending entry is cleared, including those too old or lacking a callback, which were
    // never logged.
    BillingClientProxy.pendingCallbacks.clear()
}

fun lazySoftProperty(initializer: () -> Any?): LazySoftValue = LazySoftValue(null, initializer)

/**
 * Returns null on any failure, such as a missing file or denied permission, after printing the
 * trace.
 */
fun openUriStream(context: Context, uri: Uri): InputStream? {
    return try {
        context.contentResolver.openInputStream(uri)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Creates the directory on demand. An existing file with the same name is overwritten. use closes
 * the stream even if the write fails.
 */
fun saveGiftFile(fileName: String, bytes: ByteArray): String {
    if (!giftParentFile.exists()) {
        giftParentFile.mkdirs()
    }
    val file = File(giftParentFile, fileName)
    FileOutputStream(file).use { stream ->
        stream.write(bytes)
        stream.flush()
    }
    return file.absolutePath
}

// Describes the caller's source position together with its method name.
fun currentLocationWithMethod(): String {
    // Index 0 is this function itself, so index 1 is its caller. The result looks like
    // ".(Foo.kt:42) bar()".
    val element = Throwable().stackTrace[1]
    return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"
}

// Describes the caller's source position.
fun currentLocation(): String {
    val element = Throwable().stackTrace[1]
    return ".(" + element.fileName + ":" + element.lineNumber + ")"
}

/**
 * -1 maps to "UNKNOWN". A failed lookup falls back to a string built from the id and "?".
 */
fun getResourceName(id: Int, context: Context): String {
    return try {
        if (id != -1) {
            context.resources.getResourceEntryName(id)
        } else {
            "UNKNOWN"
        }
    } catch (e: Exception) {
        BindingHelper.concat(id, "?")
    }
}

/**
 * Views whose id has no resource entry, including unset ids, yield "UNKNOWN".
 */
fun View.getResourceName(): String {
    return try {
        this.context.resources.getResourceEntryName(this.id)
    } catch (e: Exception) {
        return "UNKNOWN"
    }
}

/**
 * Only -1 is handled. Any other id without an entry lets the lookup exception propagate.
 */
fun MotionLayout.getMotionLayoutStateName(stateId: Int): String {
    return if (stateId == -1) {
        "UNDEFINED"
    } else {
        getContext().resources.getResourceEntryName(stateId)
    }
}

/**
 * Skips setText when the content is unchanged. Null counts as equal to empty text. Spanned text is
 * compared with equals, so span changes still trigger an update. Plain text is compared character
 * by character.
 */
fun TextView.setTextIfChanged(text: CharSequence?) {
    if (text === this.text) return
    if (text == null && this.text.length == 0) return
    if (text is Spanned) {
        if (text == this.text) return
    } else {
        if ((text == null) == (this.text == null)) {
            if (text == null) return
            val textLength = text.length
            if (textLength == this.text.length) {
                val currentText = this.text
                var index = 0
                while (index < textLength) {
                    if (text[index] != currentText[index]) break
                    index++
                }
                if (index >= textLength) return
            }
        }
    }
    this.setText(text)
}

/**
 * A suspended result is passed straight back. An exception thrown by the block is wrapped like a
 * completion state, so it is rethrown below after the coroutine has processed it.
 */
fun startUndispatched(coroutine: kotlinx.coroutines.internal.q_2, receiver: kotlinx.coroutines.internal.q_2, block: (Any?, Any?) -> Any?): Any? {
    val result = try {
        if (block !is BaseContinuationImpl) {
            CoroutineStarter.startWithReceiver(block, receiver, coroutine)
        } else {
            block.invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        kotlinx.coroutines.p_2(false, e)
    }
    if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
    val state = coroutine.E(result)
    // The coroutine may still be waiting on children, which is reported to the caller as
    // suspension.
    if (state === kotlinx.coroutines.y_2.e_2) {
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
    if (state is kotlinx.coroutines.p_2) {
        throw state.a
    }
    return kotlinx.coroutines.y_2.v(state)
}

fun collectCameraResults(cameraInfo: m_2, results: ArrayList<Any>) {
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

fun collectDescriptors(descriptors: ResolutionScope, kindFilter: DescriptorKindFilter = DescriptorKindFilter.ALL): Collection<*> {
    MemberScope.Companion!!.javaClass
    return descriptors.getContributedDescriptors(kindFilter, MemberScope.Companion!!.getALL_NAME_FILTER())
}
