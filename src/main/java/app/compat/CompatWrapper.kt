package app.compat

import activity.ActivityStarter
import android.app.Fragment
import android.content.ClipData
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.core.view.I_2
import androidx.core.view.i_2
import androidx.media3.common.Metadata
import androidx.media3.common.P_2
import androidx.media3.exoplayer.hls.l_2
import anim.TransitionAnimations
import app.annotations.Annotations
import audio.AudioEventTask
import audio.AudioRenderer
import builtins.BuiltInsPackageFragment
import camera.CaptureSessionBase
import classdata.ClassData
import classdata.ClassDataFinder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import dash.SegmentIndex
import descriptorimpl.ReceiverDescriptor
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.DescriptorVisibility
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.PackageFragmentProvider
import errors.ErrorFunctionDescriptor
import events.IndexRecorder
import extractor.PeekableInput
import graph.Neighbors
import holders.ListenerHolder
import id3.Id3Decoder
import io.ByteReader
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock
import javapackages.JavaPackageFragmentProvider
import javascopes.JavaPackageFragment
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import manifest.RangedUri
import media.MediaLog
import media.ParsableBytes
import names.ClassIdentifier
import names.QualifiedName
import names.SimpleName
import source.Loader
import source.LoaderCallback
import source.TrackGroups
import storage.SimpleLock
import tasks.DeferredTask
import transition.Transition
import transition.TransitionFactory
import triggers.ListenerTrigger
import types.KotlinType
import wrappers.CompositeWrapper

/**
 * One class backs many unrelated interfaces; kind records which role an instance plays, and each
 * method casts delegate to the type that role expects, so calling a method outside its role throws
 * ClassCastException.
 */
class CompatWrapper : ActivityStarter, ListenerTrigger, ClassDataFinder, SegmentIndex, TransitionFactory, Neighbors,
    FunctionCopyBuilder, ByteReader, SimpleLock, MenuItemHoverListener, i_2, LoaderCallback {

    @JvmField
    val kind: Int

    @JvmField
    var delegate: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CompatWrapper? = null

        @JvmStatic
        fun getInstance(): CompatWrapper =
            instance ?: synchronized(CompatWrapper::class.java) {
                instance ?: CompatWrapper(0).also { instance = it }
            }
    }

    constructor(controller: WindowInsetsController?) {
        kind = 24
        delegate = I_2(null).apply {
            c = controller
        }
    }

    constructor(view: View?) {
        kind = 24
        // API 30+ uses the platform insets controller path; older versions fall back to a
        // different implementation.
        delegate = if (Build.VERSION.SDK_INT >= 30) {
            I_2(view).apply { b = view }
        } else {
            androidx.core.view.f_2(view)
        }
    }

    constructor(info: ContentInfo) {
        kind = 23
        delegate = info
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    // The kind picks the backing object that is created
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            14 -> CopyOnWriteArrayList<Any?>()
            18 -> ParsableBytes(10)
            26 -> IndexRecorder(6)
            else -> LinkedList<Any?>()
        }
    }

    constructor(device: CameraDevice?, handler: Handler?) {
        kind = 22
        // API 28+ uses the implementation without a handler; older versions wrap the handler for
        // callback delivery.
        delegate = if (Build.VERSION.SDK_INT >= 28) {
            androidx.camera.camera2.internal.compat.s_2(
                Objects.requireNonNull(
                    device
                ), null
            )
        } else {
            androidx.camera.camera2.internal.compat.r_2(
                device,
                androidx.camera.camera2.internal.compat.t(handler)
            )
        }
    }

    constructor(session: CameraCaptureSession?, handler: Handler?) {
        kind = 21
        // On API 28+ no handler is passed; below that the handler is wrapped with the session.
        delegate = if (Build.VERSION.SDK_INT >= 28) {
            androidx.camera.camera2.internal.compat.l_2(
                session,
                null
            )
        } else {
            CaptureSessionBase(
                session,
                androidx.camera.camera2.internal.compat.m_2(handler)
            )
        }
    }

    constructor(lock: Lock) {
        kind = 10
        delegate = lock
    }

    override fun getNeighbors(node: Any?): Iterable<Any> {
        val current = node as ClassDescriptor
        val customizer = delegate as kotlin.reflect.jvm.internal.impl.builtins.jvm.b_2
        val superTypes: Collection<KotlinType> = current.getTypeConstructor().getSupertypes()
        val superClassifiers: MutableList<ClassDescriptor> = ArrayList()
        for (superType in superTypes) {
            val superClassifier = superType.getConstructor().getDeclarationDescriptor()
            // Supertypes whose classifier is not a class are left out of the result.
            val superClass = superClassifier?.getOriginal() as? ClassDescriptor
            var superJavaClassifier: ClassDescriptor? = null
            if (superClass != null) {
                // A mapped class from the customizer replaces the supertype when one exists;
                // otherwise the supertype itself is used.
                superJavaClassifier = customizer.f(superClass) ?: superClass
            }
            if (superJavaClassifier != null) {
                superClassifiers.add(superJavaClassifier)
            }
        }

        return superClassifiers
    }

    override fun setTypeParameters(parameters: List<*>): FunctionCopyBuilder = this
    override fun hideForResolution(): FunctionCopyBuilder = this
    override fun hideToOvercomeSignatureClash(): FunctionCopyBuilder = this
    override fun getFirstSegmentNum(): Long = 0L
    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs
    override fun getTimeUs(segmentNum: Long): Long = 0L
    override fun setModality(modality: Modality?): FunctionCopyBuilder = this
    override fun setKind(kind: CallableMemberDescriptor.Kind): FunctionCopyBuilder = this
    override fun markSignatureChange(): FunctionCopyBuilder = this
    override fun setReturnType(type: KotlinType): FunctionCopyBuilder = this
    override fun setOwner(owner: DeclarationDescriptor): FunctionCopyBuilder = this
    override fun setValueParameters(parameters: List<*>): FunctionCopyBuilder = this
    override fun preserveSourceElement(): FunctionCopyBuilder = this
    override fun dropOriginalInContainingParts(): FunctionCopyBuilder = this
    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder = this
    override fun onContinueLoadingRequested(source: Loader?) {
        val mediaPeriod = delegate as l_2
        mediaPeriod.z.onContinueLoadingRequested(mediaPeriod)
    }
    override fun setReceiver(receiver: ReceiverDescriptor?): FunctionCopyBuilder = this
    override fun markSynthesized(): FunctionCopyBuilder = this
    override fun setName(name: SimpleName): FunctionCopyBuilder = this
    override fun setVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder = this
    /**
     * Returns a negative sentinel meaning no next-segment time, with a single segment numbered 0
     * covering the whole period.
     */
    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long = -9223372036854775807L
    override fun getSegmentCount(periodDurationUs: Long): Long = 1L
    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L
    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L
    override fun notifyListener() {
        val listener = (delegate as ListenerHolder).listener
        listener?.onEvent()
    }
    override fun build(source: DataSource?, isFirstResource: Boolean): Transition {
        val transition = (delegate as TransitionFactory).build(source, isFirstResource)
        // The built transition is wrapped together with this object.
        return CompositeWrapper(this, 21, transition, false)
    }

    override fun getSegmentUrl(segmentNum: Long): RangedUri? = delegate as RangedUri?
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long = 0L
    override fun isExplicit(): Boolean = true

    override fun findClassData(classId: ClassIdentifier): ClassData? {
        // Returns the first class data found in a built-ins package fragment; fragments of other
        // types are skipped, and null means none had it.
        val packageFragments = com.android.billingclient.api.b_2.B(delegate as PackageFragmentProvider, classId.packageName) as ArrayList<*>
        for (packageFragment in packageFragments) {
            if (packageFragment is BuiltInsPackageFragment) {
                val classData = packageFragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun d(): Int = (delegate as ContentInfo).source

    override fun a(): ClipData = (delegate as ContentInfo).clip

    override fun w(): ContentInfo? = delegate as ContentInfo?
    override fun build(): FunctionDescriptor? = delegate as ErrorFunctionDescriptor?

    override fun getFlags(): Int =
        (delegate as ContentInfo).flags

    override fun onItemHoverEnter(menu: androidx.appcompat.view.menu.m_2?, item: MenuItem?) {
        val popup = delegate as androidx.appcompat.view.menu.g_2
        // Hovering any item cancels every pending submenu action for this popup before a new one
        // is scheduled.
        popup.g.removeCallbacksAndMessages(null)
        val showingMenus = popup.i
        var indexOfCurrentItem = -1
        for (i in 0 until showingMenus.size) {
            if (menu === (showingMenus[i] as androidx.appcompat.view.menu.f_2).b) {
                indexOfCurrentItem = i
                break
            }
        }
        // Ignores hovers on a menu that is not among the menus currently showing.
        if (indexOfCurrentItem == -1) {
            return
        }
        val nextItem = indexOfCurrentItem + 1
        val menuItemStackEntry = if (nextItem < showingMenus.size) showingMenus[nextItem] as androidx.appcompat.view.menu.f_2 else null
        val runnable = DeferredTask(this, menuItemStackEntry, item, menu, 1)
        // The action runs 200 ms after the hover, and is posted with the menu as token so
        // onItemHoverExit can cancel it.
        val postTime = SystemClock.uptimeMillis() + 200L
        popup.g.postAtTime(runnable, menu, postTime)
    }

    override fun onItemHoverExit(menu: androidx.appcompat.view.menu.m_2?, item: MenuItem?) {
        (delegate as androidx.appcompat.view.menu.g_2).g.removeCallbacksAndMessages(menu)
    }

    fun setItemActive(position: Int, active: Boolean) {
        val recorder = delegate as IndexRecorder
        if (active) {
            recorder.record(position)
        }
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray?, length: Int): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        // InputStream.read may return fewer bytes than asked, so this loops until length bytes
        // arrive or the stream ends; a short count is returned only at end of stream.
        while (totalBytesRead < length) {
            bytesRead = (delegate as InputStream).read(buffer, totalBytesRead, length - totalBytesRead)
            if (bytesRead == -1) {
                break
            }
            totalBytesRead += bytesRead
        }
        // End of file is an error only when nothing at all was read; a partial read returns the
        // bytes it got, e.g. 3 of 4 requested at end of stream returns 3.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EndOfFileException()
        }
        return totalBytesRead
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative request skips nothing and reports 0 rather than passing the value to
        // InputStream.skip.
        if (total < 0L) {
            return 0L
        }
        var toSkip = total
        while (toSkip > 0L) {
            val stream = delegate as InputStream
            val skipped: Long = stream.skip(toSkip)
            if (skipped > 0L) {
                toSkip -= skipped
                continue
            }
            // skip() made no progress: read a single byte to detect the end of the stream
            if (stream.read() == -1) {
                break
            }
            // The single byte read above counts as one skipped byte.
            toSkip--
        }
        // Returns the bytes actually skipped, which is less than total only when the stream ended
        // first.
        return total - toSkip
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        val b = (delegate as InputStream).read()
        if (b == -1) {
            throw EndOfFileException()
        } else {
            return b.toShort()
        }
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Big-endian: the first byte is the high one, so bytes 0x12 then 0x34 give 0x1234. The
        // shift operand is evaluated before the right-hand read, which fixes the byte order.
        return (getUInt8().toInt() shl 8) or
                getUInt8().toInt()
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        (delegate as Fragment).startActivityForResult(intent, requestCode)
    }

    override fun toString(): String {
        // Only the content-info kind prints its wrapped value; other kinds use the default form.
        return if (kind == 23) "ContentInfoCompat{${delegate as ContentInfo?}}" else super.toString()
    }

    fun peekLastItem(): StackEntry {
        val items = delegate as LinkedList<*>
        // An empty list yields a fresh StackEntry instead of throwing from last.
        return if (items.size > 0) items.last as StackEntry else StackEntry()
    }

    fun getAttributes(): TransitionAnimations {
        var animations = delegate as TransitionAnimations?
        if (animations == null) {
            animations = TransitionAnimations()
            animations.enter = 2130772018
            animations.exit = 2130772019
            animations.popEnter = 2130772018
            animations.popExit = 2130772019
            delegate = animations
        }
        return delegate as TransitionAnimations
    }

    fun buildTrackGroups() {
        val mediaPeriod = delegate as l_2
        // A counter of outstanding preparations; track groups are built only when the last one
        // finishes.
        --mediaPeriod.A
        if (mediaPeriod.A > 0) {
            return
        }

        // First pass sizes the array; the second fills it in chunk-source order, so track indices
        // follow that order.
        var chunkSourceCount = 0
        for (chunkSource in mediaPeriod.C) {
            chunkSource.c()
            chunkSourceCount += chunkSource.Y.length
        }

        val tracks = arrayOfNulls<P_2>(chunkSourceCount)
        var trackIndex = 0
        for (chunkSource in mediaPeriod.C) {
            chunkSource.c()
            val chunkSourceTrackCount = chunkSource.Y.length
            for (j in 0 until chunkSourceTrackCount) {
                chunkSource.c()
                tracks[trackIndex++] = chunkSource.Y.get(j)
            }
        }
        mediaPeriod.B = TrackGroups(tracks)
        mediaPeriod.z.onPrepared(mediaPeriod)
    }

    fun onAudioSinkError(e: Exception?) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        // The event is posted to the dispatcher's handler; with no handler it is dropped after
        // being logged.
        handler?.post(AudioEventTask(dispatcher, e, 1))
    }

    /**
     * 读取 ID3 数据 得到 MetaData数据
     */
    @Throws(IOException::class)
    fun readId3Metadata(metadataInput: PeekableInput, framePredicate: com.google.firebase.messaging.m_2?): Metadata? {
        val scratch = delegate as ParsableBytes
        var metadata: Metadata? = null
        var i = 0
        // Consecutive ID3 tags may be stacked at the start of the input; each pass handles one
        // 10-byte header and its frames.
        while (true) {
            try {
                metadataInput.peekFully(scratch.data, 0, 10, false)
            } catch (eofException: EOFException) {
                // Fewer than 10 bytes left means no further header, so scanning stops without
                // error.
                break
            }
            scratch.setPosition(0)
            val headerMagic = scratch.readUnsignedInt24()
            // "ID3" as a 24-bit value
            if (headerMagic != 4801587) {
                break
            }
            // Skips the version and flags bytes so the next read lands on the size field.
            scratch.skipBytes(3)
            // The tag size is synchsafe (7 bits per byte) and excludes the 10-byte header, hence
            // the +10 below.
            val framesLength = scratch.readSynchSafeInt()
            val totalId3ProbeSize = framesLength + 10
            // Only the first tag is decoded; later tags are peeked past so the scan can measure
            // their size.
            if (metadata == null) {
                val id3Data = ByteArray(totalId3ProbeSize)
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                metadataInput.peekFully(id3Data, 10, framesLength, false)
                metadata = Id3Decoder(framePredicate).decode(totalId3ProbeSize, id3Data)
            } else {
                metadataInput.advancePeekPosition(framesLength, false)
            }
            // i sums the size of every tag seen, e.g. tags of 100 and 50 frame bytes give i = 110
            // + 60 = 170.
            i += totalId3ProbeSize
        }
        // Resetting and re-advancing leaves the peek position just past all ID3 tags, so later
        // sniffing starts at the media data.
        metadataInput.peekPosition = 0
        metadataInput.advancePeekPosition(i, false)
        return metadata
    }

    /**
     * 根据 JavaClass 解析类描述符
     */
    fun resolveClass(javaClass: a_2): ClassDescriptor? {
        val fqName: QualifiedName? = javaClass.d()
        if (fqName != null && LightClassOriginKind.SOURCE == null) {
            return null
        }
        val declaringClass = javaClass.a.declaringClass
        val outerClass: a_2? = if (declaringClass != null) a_2(declaringClass) else null
        // A nested class is found through its outer class's inner-classes scope, resolved
        // recursively.
        if (outerClass != null) {
            return resolveClass(outerClass)?.getUnsubstitutedInnerClassesScope()
                ?.getContributedClassifier(javaClass.f(), NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        }
        if (fqName == null) {
            return null
        }
        val parent: QualifiedName = fqName.parent()
        // Only the first package fragment for the parent name is searched.
        val packageFragment = (delegate as JavaPackageFragmentProvider).getPackageFragments(parent).firstOrNull() as JavaPackageFragment?
        var classDescriptor: ClassDescriptor? = null
        if (packageFragment != null) {
            val javaScope = packageFragment.scope.javaScope
            classDescriptor = javaScope.findClassifier(javaClass.f(), javaClass)
        }
        return classDescriptor
    }

    override fun lock() {
        val lock = delegate as Lock
        lock.lock()
    }

    override fun unlock() {
        val lock = delegate as Lock
        lock.unlock()
    }
}
