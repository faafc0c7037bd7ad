/*
 * Serves as one adapter object for many unrelated callback interfaces: network cache files, image
 * format support, WebVTT-in-MP4 cue parsing, zoom gestures, menu callbacks, profile install
 * results, player errors, video frame events, time sync loads and property reflection. Every
 * method reads the shared `target` field and casts it to the one type that method needs, so an
 * instance works only for the callbacks whose type matches what it was built with. `kind` picks
 * the target in the Int constructor and chooses between two target types in `onScale` and
 * `releaseListener`. The cache methods meet in `cacheFileName`, which both the lookup and the
 * temp-file write use to turn a URL into a file name inside `getCacheDir`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.delegate

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.media3.common.E_2
import androidx.media3.common.p_2
import androidx.media3.exoplayer.e
import androidx.profileinstaller.ProfileInstallReceiver
import binary.AnnotationArgumentVisitor
import binary.AnnotationVisitor
import cache.ContextHolder
import com.airbnb.lottie.network.FileExtension
import com.facebook.FacebookSdk
import com.google.common.base.Charsets
import com.kk.taurus.playerbase.AVPlayer
import cue.Cue
import app.util.sort.CueBuilder
import descriptorimpl.TypeAliasDescriptor
import descriptorimpl.TypeAliasParameterDescriptor
import descriptorimpl.TypeParameterDescriptor
import descriptorimpl.TypeProjectionDescriptor
import descriptors.AnnotationDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DescriptorVisitor
import descriptors.EnumEntryDescriptor
import descriptors.EnumEntryParameterDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import descriptors.SimpleFunctionDescriptor
import descriptors.ValueArgumentDescriptor
import descriptors.ValueParameterDescriptor
import holders.ListenerHolder
import holders.ListenerOwner
import imaging.ImageDecoderFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import jvmnames.JvmAnnotations
import kotlin.collections.EmptyList
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import listeners.ListenerReleaser
import loader.Loadable
import loader.Loader
import loader.LoaderCallback
import lottienet.NetworkCacheProvider
import mediautil.Checks
import mediautil.Consumer
import mediautil.DeviceInfo
import mediautil.ParsableBytes
import mediautil.Strings
import names.ClassId
import ntp.NtpClient
import photoview.GestureListener
import photoview.PhotoViewAttacher
import playback.ErrorEventListener
import pool.ObjectPool
import profiling.DiagnosticsCallback
import reflection.DeclarationContainer
import reflection.FunctionImpl
import reflection.MutableProperty0
import reflection.MutableProperty1
import reflection.MutableProperty2
import reflection.Property0
import reflection.Property1
import reflection.Property2
import sources.SourceElement
import storage.StorageManager
import subtitle.OutputOptions
import subtitle.SubtitleParser
import subtitle.TimedCues
import timesync.TimeSyncCallback
import upstream.LoadErrorAction
import video.FirstFrameNotifier
import video.VideoRenderer
import video.VideoSinkListener
import webvtt.CueInfoBuilder
import webvtt.CueTextParser
import zoom.ZoomAttacher

/**
 * `target` is the only state shared by the methods, and nothing else checks its type, so calling a
 * method whose target cast does not match throws ClassCastException.
 */
class FontRequestHolder(
    var target: Any?,
    val kind: Int,
) : SubtitleParser,
    GestureListener,
    ImageDecoderFactory,
    DiagnosticsCallback,
    ErrorEventListener,
    DescriptorVisitor<Any?, Any?>,
    ListenerReleaser,
    AnnotationVisitor,
    NetworkCacheProvider,
    LoaderCallback<Loadable>,
    VideoSinkListener,
    MenuPresenter.Callback,
    MenuBuilder.Callback,
    androidx.core.view.d_2 {
    /**
     * Stores the empty list itself as `target`, with kind 2, and ignores the storage manager.
     */
    constructor(storageManager: StorageManager, samWithReceiverResolvers: EmptyList) : this(samWithReceiverResolvers, 2) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }
    /**
     * The primary constructor runs first with a null target, and the `when` then replaces it; kind
     * 20 keeps it null, and any kind not listed gets a ParsableBytes, the buffer
     * `parseWebvttSample` needs.
     */
    constructor(kind: Int) : this(null, kind) {
        this.target =
            when (kind) {
                9 -> ObjectPool(3)
                23 ->
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                20 -> null
                15 -> com.bumptech.glide.manager.k_2(22)
                16 -> HashSet<Any?>()
                else -> ParsableBytes()
            }
    }

    /**
     * Kind 12 with a declaration container as target is the form the descriptor visitor methods
     * need, since `visitClass` and `visitProperty` cast `target` to DeclarationContainer.
     */
    constructor(source: DeclarationContainer) : this(source, 12)

    /**
     * Looks for a finished (non-temp) cache file in the fixed order JSON, ZIP, GZIP and returns
     * the first that exists, so if a URL was cached under two extensions the JSON one wins;
     * returns null when none exists.
     */
    fun getCachedFile(url: String): File? {
        val jsonFile = File(getCacheDir(), cacheFileName(url, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getCacheDir(), cacheFileName(url, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getCacheDir(), cacheFileName(url, FileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    fun onScale(
        scaleFactor: Float,
        focusX: Float,
        focusY: Float,
        dx: Float,
        dy: Float,
    ) {
        // Kind 11 drives a ZoomAttacher, every other kind a PhotoViewAttacher; both branches apply
        // the same rule.
        when (kind) {
            11 -> {
                val attacher = target as ZoomAttacher
                // Zooming in is allowed only below the maximum scale, while zooming out is always
                // allowed; for example at scale 3.0 with max 3.0 a factor of 1.2 is ignored but
                // 0.9 is applied. The pan by dx, dy is skipped along with a rejected scale.
                if (attacher.getScale() < attacher.maxScale || scaleFactor < 1.0f) {
                    attacher.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
                    attacher.suppMatrix.postTranslate(dx, dy)
                    attacher.checkAndDisplayMatrix()
                }
            }
            else -> {
                val attacher = target as PhotoViewAttacher
                if (attacher.getScale() < attacher.maxScale || scaleFactor < 1.0f) {
                    attacher.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
                    attacher.suppMatrix.postTranslate(dx, dy)
                    attacher.checkAndDisplayMatrix()
                }
            }
        }
    }

    /**
     * Needs a ContextHolder target; each call may create the directory, so callers can use the
     * returned path directly.
     */
    fun getCacheDir(): File {
        val holder = target as ContextHolder
        val file = File((holder.context as Context).cacheDir, "lottie_network_cache")
        // a plain file in the way of the cache directory is removed
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * The first argument to `e.c` is 4 for the listed image types when the API level allows them,
     * 1 for any other type accepted by `E_2.l` (so HEIC on API 25 gets 1), and 0 when the MIME
     * type is null or rejected.
     */
    fun supportsFormat(format: p_2): Int {
        val mimeType = format.n
        if (mimeType != null && E_2.l(mimeType)) {
            val sdkInt = DeviceInfo.sdkInt
            // which image formats can be decoded depends on the API level
            when (format.n) {
                "image/avif" -> if (sdkInt >= 34) return e.c(4, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) return e.c(4, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return e.c(4, 0, 0, 0)
            }
            return e.c(1, 0, 0, 0)
        }
        return e.c(0, 0, 0, 0)
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(
        url: String,
        stream: InputStream,
        extension: FileExtension,
    ): File {
        // The temp name differs from the final name only in its suffix, so `getCachedFile` does
        // not find a file while it is still being written.
        val fileName = cacheFileName(url, extension, true)
        val file = File(getCacheDir(), fileName)
        // Copies in 1024-byte chunks until read returns -1; the nested finally blocks close the
        // output and then the input even when a read or write throws, and the exception still
        // propagates.
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    override fun releaseListener() {
        when (kind) {
            // Kind 3 reads the listener from a ListenerHolder, any other kind from a
            // ListenerOwner; a null listener makes this a no-op.
            3 -> (this.target as ListenerHolder).listener?.onRelease()
            else ->
                (target as ListenerOwner).listener?.onRelease()
        }
    }

    override fun parseWebvttSample(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: OutputOptions,
        eVar: Consumer<TimedCues>,
    ) {
        // Needs the ParsableBytes target from the Int constructor; the limit is set to offset +
        // length so reads cannot run past this sample into the rest of `data`.
        val byteBuffer = this.target as ParsableBytes
        byteBuffer.reset(data, offset + length)
        byteBuffer.setPosition(offset)
        val arrayList = ArrayList<Cue>()
        // Each top-level box starts with an 8-byte header (size, then type), and the size counts
        // that header; boxes of any other type are skipped by size - 8.
        while (byteBuffer.bytesLeft() > 0) {
            // Throws when fewer than 8 bytes remain, so a truncated trailing header fails instead
            // of reading past the limit.
            Checks.checkArgument(byteBuffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = byteBuffer.readInt()
            // 'vttc' box
            if (byteBuffer.readInt() == 1987343459) {
                // `remaining` tracks the unread bytes of this box's children; for example a
                // 29-byte box leaves 21, and one child of size 21 consumes its 8-byte header plus
                // 13 payload bytes to reach 0.
                var remaining = boxSize - 8
                var sb: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (remaining > 0) {
                    Checks.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val childSize = byteBuffer.readInt()
                    val childType = byteBuffer.readInt()
                    remaining -= 8
                    val payloadSize = childSize - 8
                    // Each child payload is decoded as UTF-8 before its type is known, then
                    // skipped, so unknown child types are passed over. If two children have the
                    // same type, the later one overwrites the earlier.
                    val route = String(byteBuffer.data, byteBuffer.position, payloadSize, Charsets.UTF_8)
                    byteBuffer.skipBytes(payloadSize)
                    remaining -= payloadSize
                    if (childType == 1937011815) {
                        // 'sttg' box: cue settings
                        val infoBuilder = CueInfoBuilder()
                        CueTextParser.parseSettings(route, infoBuilder)
                        cueBuilder = infoBuilder.toCueBuilder()
                    } else if (childType == 1885436268) {
                        // 'payl' box: cue text
                        sb = CueTextParser.parseText(null, route.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue with no text child still produces a cue, with empty text, so every
                // matching box yields exactly one cue.
                if (sb == null) {
                    sb = ""
                }
                arrayList.add(
                    if (cueBuilder != null) {
                        cueBuilder.text = sb
                        cueBuilder.build()
                    } else {
                        // Without a settings child the cue takes default settings from a fresh
                        // CueInfoBuilder.
                        val infoBuilder = CueInfoBuilder()
                        infoBuilder.text = sb
                        infoBuilder.toCueBuilder().build()
                    },
                )
            } else {
                byteBuffer.skipBytes(boxSize - 8)
            }
        }
        // start and end time are unset
        eVar.accept(TimedCues(arrayList, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Returning false leaves the item selection unhandled here.
     */
    override fun onMenuItemSelected(
        menu: MenuBuilder,
        menuItem: MenuItem,
    ): Boolean = false

    override fun onCloseMenu(
        menu: MenuBuilder,
        z: Boolean,
    ) {
        (target as androidx.appcompat.app.J_2).q(menu)
    }

    override fun onDispose() {
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onInstallResult(
        message: Int,
        paramObject: Any?,
    ) {
        val str =
            when (message) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                7 -> "RESULT_IO_EXCEPTION"
                else -> ""
            }
        // Codes 6, 7 and 8 are logged as errors with `paramObject` as the throwable; all other
        // codes, including unknown ones that map to an empty message, are logged at debug level.
        if (message != 6 && message != 7 && message != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, paramObject as Throwable?)
        }
        (this.target as ProfileInstallReceiver).resultCode = message
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // Forwards the submenu to the window callback if one is set, using the same feature id 108
        // as `onMenuModeChange`, and reports it handled even when there is no callback.
        val window_Callback = (this.target as androidx.appcompat.app.J_2).l.callback
        window_Callback?.onMenuOpened(108, menu)
        return true
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val jVar = this.target as androidx.appcompat.app.S_2
        val bl: Boolean = jVar.a.isOverflowMenuShowing
        val window_Callback = jVar.b
        // A showing overflow menu means the panel is closing; otherwise the menu is reported open
        // only when the callback agrees to prepare the panel.
        if (bl) {
            window_Callback.onPanelClosed(108, menu)
        } else if (window_Callback.onPreparePanel(0, null, menu)) {
            window_Callback.onMenuOpened(108, menu)
        }
    }

    override fun onErrorEvent(
        obj: Int,
        bundle: Bundle?,
    ) {
        val aVPlayer = this.target as AVPlayer
        // The timer proxy is notified before the error is passed on, so it runs on every error
        // event.
        aVPlayer.mTimerCounterProxy.a()
        if (aVPlayer.isPlayRecordOpen) {
            // the record proxy player is always null here
            throw NullPointerException()
        }
        aVPlayer.callBackErrorEventListener(obj, bundle)
    }

    override fun onFrameDropped() {
        (this.target as VideoRenderer).updateDroppedFrameCounters(0, 1)
    }

    override fun getTrackType(): Int = 2

    override fun onRenderedFirstFrame() {
        val renderer = this.target as VideoRenderer
        // Throws if no display surface is set, before any notification is posted.
        Checks.checkStateNotNull(renderer.displaySurface)
        val surface = renderer.displaySurface
        val t = renderer.eventDispatcher
        val handler = t.handler
        // Without a handler no listener notification is posted, but the first-frame flag is still
        // set.
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(FirstFrameNotifier(t, surface, elapsedRealtime))
        }
        renderer.renderedFirstFrame = true
    }

    override fun onLoadCanceled(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean,
    ) {
    }

    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): LoadErrorAction {
        // `target` may be null, in which case load errors are dropped; in every case the loader is
        // told not to retry, whatever `errorCount` is.
        val callback = target as TimeSyncCallback?
        if (callback != null) {
            callback.owner.onTimeSyncError(error)
        }
        return Loader.DONT_RETRY
    }

    override fun onLoadCompleted(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
    ) {
        val callback = target as TimeSyncCallback?
        if (callback != null) {
            // The flag is read under the client lock so it matches the client's own writes; a
            // completed load with no initialized client is reported as an error rather than
            // success.
            val initialized = synchronized(NtpClient.LOCK) { NtpClient.initialized }
            if (!initialized) {
                val error = IOException(ConcurrentModificationException())
                callback.owner.onTimeSyncError(error)
            } else {
                callback.onTimeSynced()
            }
        }
    }

    override fun onSpecialType(
        primitiveSpecialType: ClassId,
        receiverParameter: SourceElement,
    ): AnnotationArgumentVisitor? {
        // Only the marker annotation sets the shared flag; the visitor returned is null for every
        // class id.
        if (primitiveSpecialType == JvmAnnotations.SPECIAL_ANNOTATION) {
            val computedReceiverParameter = this.target as BooleanRef
            computedReceiverParameter.element = true
        }
        return null
    }

    override fun visitAnnotation(
        receiverParameter: AnnotationDescriptor,
        funVal: Any?,
    ): Any? = null

    /**
     * Builds a callable reference bound to the container in `target`; the function, type alias and
     * type parameter visits all delegate here.
     */
    override fun visitClass(
        fqName: FunctionDescriptor,
        kClass: Any?,
    ): Any? =
        FunctionImpl(
            target as DeclarationContainer,
            fqName,
        )

    override fun visitConstructor(
        receiverParameter: ConstructorDescriptor,
        funVal: Any?,
    ): Any? = null

    override fun visitEnumEntry(
        concreteName: EnumEntryDescriptor,
        data: Any?,
    ): Any? = null

    override fun visitEnumEntryParameter(
        primaryName: EnumEntryParameterDescriptor,
        typeParam: Any?,
    ): Any? = null

    override fun visitFunction(
        receiverType: SimpleFunctionDescriptor,
        type: Any?,
    ): Any? = visitClass(receiverType, type)

    override fun visitProperty(
        fqName: PropertyDescriptor,
        kClass: Any?,
    ): Any? {
        // Counts the dispatch and extension receivers, so the count is 0, 1 or 2; for example a
        // member extension property has both and gets a two-receiver property object.
        val receiverCount =
            (if (fqName.getDispatchReceiverParameter() != null) 1 else 0) +
                (if (fqName.getExtensionReceiverParameter() != null) 1 else 0)
        // `var` properties get the mutable variants, so the choice depends on both mutability and
        // receiver count.
        val isVar = fqName.isVar()
        val container = target as DeclarationContainer
        if (isVar) {
            when (receiverCount) {
                0 -> return MutableProperty0(container, fqName)
                1 -> return MutableProperty1(container, fqName)
                2 -> return MutableProperty2(container, fqName)
            }
        } else {
            when (receiverCount) {
                0 -> return Property0(container, fqName)
                1 -> return Property1(container, fqName)
                2 -> return Property2(container, fqName)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $fqName")
    }

    override fun visitTypeAlias(
        fqName: TypeAliasDescriptor,
        result: Any?,
    ): Any? = visitClass(fqName, result)

    override fun visitTypeAliasParameter(
        receiverType: TypeAliasParameterDescriptor,
        data: Any?,
    ): Any? = null

    override fun visitTypeParameter(
        fqName: TypeParameterDescriptor,
        data: Any?,
    ): Any? = this.visitClass(fqName, data)

    override fun visitTypeProjection(
        receiverType: TypeProjectionDescriptor,
        data: Any?,
    ): Any? = null

    override fun visitValueArgument(
        receiverType: ValueArgumentDescriptor,
        data: Any?,
    ): Any? = null

    override fun visitValueParameter(
        primaryName: ValueParameterDescriptor,
        typeParam: Any?,
    ): Any? = null

    companion object {
        @JvmStatic
        fun cacheFileName(
            url: String,
            extension: FileExtension,
            isTemp: Boolean,
        ): String {
            val suffix = if (isTemp) extension.tempExtension() else extension.extension
            var name = url.replace(Regex("\\W+"), "")
            // Keeps prefix-free name plus suffix within 242 characters; a 5-character suffix
            // allows 237 characters of name.
            val maxLength = 242 - suffix.length
            // names that are too long are replaced by their MD5 hash
            if (name.length > maxLength) {
                val digest =
                    try {
                        MessageDigest.getInstance("MD5")
                    } catch (ignored: NoSuchAlgorithmException) {
                        // Without MD5 the name is truncated to fit instead of hashed.
                        name = name.substring(0, maxLength)
                        return Strings.concat("lottie_cache_", name, suffix)
                    }
                val hash = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                // Each of the 16 digest bytes is formatted as two hex digits (a negative byte such
                // as -1 gives "ff"), so a hashed name is always 32 characters.
                for (value in hash) {
                    builder.append(String.format("%02x", value))
                }
                name = builder.toString()
            }
            return Strings.concat("lottie_cache_", name, suffix)
        }
    }
}
