/*
 * Top-level helpers for several unrelated jobs: checking zoom order, deriving Kotlin reflection
 * resolver contexts, allocating OpenGL buffers and choosing EGL configs, filtering pending
 * purchase logs, opening content streams, writing gift files, formatting caller locations, naming
 * resources and updating TextView text only on change. The helpers share no state with one
 * another. They need no call order, apart from the purchase log filter, which empties the proxy's
 * pending map after each run.
 */
@file:JvmName("AppUtils")

package app.adapter

import android.opengl.EGLDisplay
import android.opengl.EGLExt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.ReflectProperties
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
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
import com.facebook.appevents.iap.InAppPurchaseLoggerManager
import org.json.JSONObject
import com.lib.common.entity.giftParentFile
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Three states: null can be told apart from an explicit false.
 */
@JvmField
var cachedFlag: Boolean? = null

@JvmField
var primaryFlag: Boolean = false

@JvmField
var secondaryFlag: Boolean = false

/**
 * Values must rise strictly, so equal values also throw; for example (1, 1, 3) fails the first
 * check and (1, 2, 2) fails the second.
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
 * With no annotations the same context is returned, so callers can chain this without allocating a
 * new one.
 */
fun LazyJavaResolverContext.addAnnotations(additionalAnnotations: Annotations): LazyJavaResolverContext {
    var context = this
    if (!additionalAnnotations.isEmpty()) {
        // The new context shares components and the type parameter resolver. Only the default type
        // qualifiers differ, and they are computed on first access without synchronization
        // (LazyThreadSafetyMode.NONE).
        context = LazyJavaResolverContext(
            context.components,
            context.typeParameterResolver,
            lazy(
                LazyThreadSafetyMode.NONE,
                { ContextKt.computeNewDefaultTypeQualifiers(this, additionalAnnotations) }
            )
        )
    }
    return context
}

fun LazyJavaResolverContext.createChildContext(typeParameterContext: ClassOrPackageFragmentDescriptor, containerPresent: JavaTypeParameterListOwner? = null): LazyJavaResolverContext {
    // With a type parameter owner, a fresh resolver wraps this context; otherwise the parent's
    // resolver is reused. In both cases, qualifiers from the descriptor's annotations are layered
    // over this context lazily.
    return LazyJavaResolverContext(
        components,
        if (containerPresent != null) LazyJavaTypeParameterResolver(this, typeParameterContext, containerPresent, 0) else typeParameterResolver,
        lazy(
            LazyThreadSafetyMode.NONE,
            { ContextKt.computeNewDefaultTypeQualifiers(this, typeParameterContext.annotations) }
        )
    )
}

fun floatBuffer(size: Int): FloatBuffer {
    // Four bytes per float, in the platform's native byte order.
    val buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder())
    (buffer as Buffer).limit(buffer.capacity())
    // A size of 16 gives 64 bytes and a FloatBuffer of 16 floats. A size above Int.MAX_VALUE / 4
    // overflows to a negative count, and allocateDirect rejects it.
    return buffer.asFloatBuffer()
}

fun chooseEglConfig(display: EGLDisplay, version: Int, recordable: Boolean): EGLConfig? {
    // Version 3 and above accepts ES2 or ES3 rendering; anything lower asks only for ES2.
    val renderableType = if (version >= 3) EGL14.EGL_OPENGL_ES2_BIT or EGLExt.EGL_OPENGL_ES3_BIT_KHR else EGL14.EGL_OPENGL_ES2_BIT
    // Pairs of key and value. When not recordable, the pair becomes EGL_NONE followed by 0, which
    // ends the list at that point, so the trailing values are ignored.
    val attributes = intArrayOf(
        EGL14.EGL_RED_SIZE, 8,
        EGL14.EGL_GREEN_SIZE, 8,
        EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT or EGL14.EGL_PBUFFER_BIT,
        EGL14.EGL_RENDERABLE_TYPE, renderableType,
        // 12610 is EGL_RECORDABLE_ANDROID
        if (recordable) 12610 else EGL14.EGL_NONE,
        if (recordable) 1 else 0,
        EGL14.EGL_NONE
    )
    val configs = arrayOfNulls<EGLConfig>(1)
    val numConfigs = IntArray(1)
    val nativeConfigs = arrayOfNulls<EGLConfig>(1)
    // Asks for at most one matching config; numConfigs receives how many were found.
    val success = EGL14.eglChooseConfig(display, attributes, 0, nativeConfigs, 0, 1, numConfigs, 0)
    if (success) {
        for (index in nativeConfigs.indices) {
            val config = nativeConfigs[index]
            configs[index] = config
        }
    }
    // A call that succeeds but matches nothing leaves slot 0 null, so null is still returned, but
    // with no warning logged.
    if (!success) {
        Log.w("EglConfigChooser", "Unable to find RGB8888 / $version EGLConfig")
        return null
    }
    return configs[0]
}

fun migratePurchases() {
    val retryMap = BillingClientProxy.pendingCallbacks
    val skuMap = BillingClientProxy.callbackCache
    // Facebook's InAppPurchaseLoggerManager keeps the purchase cache: tokens already processed are
    // dropped, the rest are stored as "token;seconds" in PURCHASE_DETAILS_SET, and only purchases
    // from the last 24 hours that have matching sku details are logged (AutomaticAnalyticsLogger).
    @Suppress("UNCHECKED_CAST")
    InAppPurchaseLoggerManager.filterPurchaseLogging(
        retryMap as MutableMap<String, JSONObject>,
        skuMap as Map<String, JSONObject>
    )
    // Emptying the pending map after filtering means each entry is handed to the logger only once.
    BillingClientProxy.pendingCallbacks.clear()
}

/**
 * Starts with no value; the initializer runs on first read, and the result is held softly, so it
 * can be rebuilt after garbage collection.
 */
fun lazySoftProperty(initializer: () -> Any?): ReflectProperties.LazySoftVal<Any?> = ReflectProperties.LazySoftVal(null, initializer)

/**
 * The caller owns and must close the stream. Any exception, such as a missing file or denied
 * permission, is printed and turned into null.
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
 * Creates the gift directory on demand. A file of the same name is overwritten, and use closes the
 * stream even when write throws, with the exception still propagating.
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
    // Index 0 is this function itself, so index 1 is its caller; the result looks like
    // ".(Main.kt:42) onCreate()".
    val element = Throwable().stackTrace[1]
    return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"
}

// Describes the caller's source position.
fun currentLocation(): String {
    val element = Throwable().stackTrace[1]
    return ".(" + element.fileName + ":" + element.lineNumber + ")"
}

fun getResourceName(id: Int, context: Context): String {
    return try {
        // -1 maps to "UNKNOWN" with no lookup; an id the resources don't know gives "?" plus the
        // id, for example "?12".
        if (id != -1) {
            context.resources.getResourceEntryName(id)
        } else {
            "UNKNOWN"
        }
    } catch (e: Exception) {
        "?" + id
    }
}

/**
 * Any lookup failure, including a view with no id, gives "UNKNOWN".
 */
fun View.getResourceName(): String {
    return try {
        this.context.resources.getResourceEntryName(this.id)
    } catch (e: Exception) {
        return "UNKNOWN"
    }
}

/**
 * Unlike the other lookups there is no catch here, so an id other than -1 that isn't a resource
 * throws.
 */
fun MotionLayout.getMotionLayoutStateName(stateId: Int): String {
    return if (stateId == -1) {
        "UNDEFINED"
    } else {
        getContext().resources.getResourceEntryName(stateId)
    }
}

/**
 * Skips setText when the visible text would not change. Spanned values are compared with equals,
 * so a change in spans alone still updates; plain text is compared character by character.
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
            // For example, "abc" against "abc" runs index to 3 and returns, while "abd" stops at 2
            // and falls through to setText.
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

fun collectDescriptors(descriptors: ResolutionScope, kindFilter: DescriptorKindFilter = DescriptorKindFilter.ALL): Collection<*> {
    MemberScope.Companion!!.javaClass
    // The name filter accepts every name, so only kindFilter narrows the result; the default ALL
    // returns every contributed descriptor.
    return descriptors.getContributedDescriptors(kindFilter, MemberScope.Companion!!.getALL_NAME_FILTER())
}
