/*
 * Packs many unrelated interface roles into one class: each constructor picks a role by storing a
 * numeric kind and an untyped delegate, and each method casts that delegate to the one type its
 * role needs before forwarding to it or reading from it. An instance works only through the
 * methods that match the delegate it was built with; other methods fail with a ClassCastException,
 * or return null where the cast allows null. Some roles are stubs that return fixed values or the
 * builder itself. Others change state, such as the ID3 reader moving a peek position or
 * getAttributes storing a default style. A shared default instance is created lazily through the
 * companion.
 */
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
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.hls.l_2
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat
import androidx.camera.camera2.internal.compat.CameraDeviceCompat
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import com.bumptech.glide.load.DataSource
import androidx.media3.exoplayer.dash.DashSegmentIndex
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor
import events.IndexRecorder
import androidx.media3.extractor.ExtractorInput
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import holders.ListenerHolder
import androidx.media3.extractor.metadata.id3.Id3Decoder
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.TrackGroupArray
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock
import tasks.DeferredTask
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import triggers.ListenerTrigger
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Only kind and delegate hold state. No method checks kind before casting, so kind affects only
 * toString and the constructor that chooses a backing object from it.
 */
class CompatWrapper : ActivityStarter, ListenerTrigger, ClassDataFinder, DashSegmentIndex, TransitionFactory<Bitmap>, DFS.Neighbors<ClassDescriptor>,
    FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor>, SimpleLock, MenuItemHoverListener, i_2, SequenceableLoader.Callback<SequenceableLoader> {

    /**
     * Set once by every constructor. Only the value 23 changes behaviour, in toString.
     */
    @JvmField
    val kind: Int

    /**
     * The single backing object for the instance's role. It is a var because getAttributes
     * replaces a null value with a default style. While it is null, every non-nullable cast of it
     * throws.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The flag argument is not used, and delegate stays null until the public field is assigned
     * from outside.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    companion object {
        /**
         * Volatile so a thread reading the field outside the lock sees a fully built object
         * published by getInstance.
         */
        @Volatile
        @JvmField
        var instance: CompatWrapper? = null

        /**
         * Double-checked locking: the first null check skips the lock once an instance exists, and
         * the second check inside the lock stops two threads that both saw null from creating two
         * objects. The instance is built with kind 0, which falls to the else branch and gets an
         * empty LinkedList, so peekLastItem on it returns a fresh SelectorConfig.
         */
        @JvmStatic
        fun getInstance(): CompatWrapper =
            instance ?: synchronized(CompatWrapper::class.java) {
                instance ?: CompatWrapper(0).also { instance = it }
            }
    }

    /**
     * Shares kind 24 with the View constructor below; here I_2 is built with no view.
     */
    constructor(controller: WindowInsetsController?) {
        kind = 24
        delegate = I_2(null).apply {
            c = controller
        }
    }

    constructor(view: View?) {
        kind = 24
        // On API 30 and above the view goes to I_2, and below 30 f_2 is used instead, so the
        // delegate's class depends on the running platform version.
        delegate = if (Build.VERSION.SDK_INT >= 30) {
            I_2(view).apply { b = view }
        } else {
            androidx.core.view.f_2(view)
        }
    }

    /**
     * The ContentInfo role: d, a, w, getFlags and toString all read this delegate, and kind 23 is
     * what makes toString print it.
     */
    constructor(info: ContentInfo) {
        kind = 23
        delegate = info
    }

    /**
     * Used for every role without a constructor of its own; the caller must pair the delegate with
     * the methods that cast it to the matching type.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    // The kind picks the backing object that is created
    constructor(kind: Int) {
        this.kind = kind
        // For example, kind 18 gives a 10-byte ParsableByteArray, the scratch space
        // readId3Metadata needs for one tag header. Kind 26 gives the recorder used by
        // setItemActive. Kind 14 and any unlisted kind give an empty list, and only the LinkedList
        // case suits peekLastItem.
        delegate = when (kind) {
            14 -> CopyOnWriteArrayList<Any?>()
            18 -> ParsableByteArray(10)
            26 -> IndexRecorder(6)
            else -> LinkedList<Any?>()
        }
    }

    /**
     * A null device makes requireNonNull throw, so construction fails. A null handler only selects
     * the factory overload without one.
     */
    constructor(device: CameraDevice?, handler: Handler?) {
        kind = 22
        // API 28+ uses the implementation without a handler; older versions wrap the handler for
        // callback delivery.
        // The version-specific implementations are package-private; the public factory picks the
        // same one.
        delegate = if (handler != null) CameraDeviceCompat.toCameraDeviceCompat(Objects.requireNonNull(device)!!, handler)
        else CameraDeviceCompat.toCameraDeviceCompat(Objects.requireNonNull(device)!!)
    }

    /**
     * Same pattern as the device constructor: a null session throws from requireNonNull, and the
     * handler only decides which factory overload is called.
     */
    constructor(session: CameraCaptureSession?, handler: Handler?) {
        kind = 21
        // On API 28+ no handler is passed; below that the handler is wrapped with the session.
        // The version-specific implementations are package-private; the public factory picks the
        // same one.
        delegate = if (handler != null) CameraCaptureSessionCompat.toCameraCaptureSessionCompat(Objects.requireNonNull(session)!!, handler)
        else CameraCaptureSessionCompat.toCameraCaptureSessionCompat(Objects.requireNonNull(session)!!)
    }

    /**
     * The lock role: lock and unlock forward to this Lock, so callers must pair them as the Lock
     * itself requires.
     */
    constructor(lock: Lock) {
        kind = 10
        delegate = lock
    }

    /**
     * Gives DFS the direct supertypes of a class, each swapped for the customizer's Java analogue
     * when one exists, so a walk climbs the hierarchy through mapped classes. A null node throws
     * at the cast. Supertypes whose classifier is not a class are dropped.
     */
    override fun getNeighbors(node: ClassDescriptor?): Iterable<ClassDescriptor> {
        val current = node as ClassDescriptor
        val customizer = delegate as JvmBuiltInsCustomizer
        // The reflective lookup is done once per call and reused for every supertype in the loop.
        val javaAnalogue = JvmBuiltInsCustomizer::class.java.getDeclaredMethod("getJavaAnalogue", ClassDescriptor::class.java)
            .apply { isAccessible = true }
        val superTypes: Collection<KotlinType> = current.getTypeConstructor().getSupertypes()
        val superClassifiers: MutableList<ClassDescriptor> = ArrayList()
        for (superType in superTypes) {
            val superClassifier = superType.getConstructor().getDeclarationDescriptor()
            // getOriginal is taken so the customizer is asked about the declared class rather than
            // a substituted copy.
            val superClass = superClassifier?.getOriginal() as? ClassDescriptor
            var superJavaClassifier: ClassDescriptor? = null
            if (superClass != null) {
                // A mapped class from the customizer replaces the supertype when one exists;
                // otherwise the supertype itself is used.
                // getJavaAnalogue is private in JvmBuiltInsCustomizer, so it is called through
                // reflection.
                superJavaClassifier = javaAnalogue.invoke(customizer, superClass) as ClassDescriptor? ?: superClass
            }
            // Null here only when the supertype's classifier was not a class, because the elvis
            // above falls back to superClass otherwise.
            if (superJavaClassifier != null) {
                superClassifiers.add(superJavaClassifier)
            }
        }

        return superClassifiers
    }

    /**
     * Every setter of this copy builder returns the same object and records nothing. A chain of
     * calls followed by build() therefore yields the ErrorFunctionDescriptor held in delegate,
     * unchanged, or null if none is held.
     */
    override fun setTypeParameters(parameters: List<TypeParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setHiddenToOvercomeSignatureClash(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    /**
     * As a segment index, this role describes a single segment: number 0, starting at time 0,
     * lasting the whole period, with the delegate RangedUri for any segment number. For example,
     * getDurationUs(0, 5000000) returns 5000000, and getSegmentNum for any time returns 0.
     */
    override fun getFirstSegmentNum(): Long = 0L
    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs
    override fun getTimeUs(segmentNum: Long): Long = 0L
    override fun setModality(modality: Modality): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setKind(kind: CallableMemberDescriptor.Kind): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setSignatureChange(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setReturnType(type: KotlinType): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setOwner(owner: DeclarationDescriptor): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setValueParameters(parameters: List<ValueParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setPreserveSourceElement(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setDropOriginalInContainingParts(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    // The 2.1.21 builder also takes these; like the others they change nothing on an error function.
    override fun setCopyOverrides(copyOverrides: Boolean): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setDispatchReceiverParameter(dispatchReceiverParameter: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setOriginal(original: CallableMemberDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setSubstitution(substitution: TypeSubstitution): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun <V> putUserData(userDataKey: CallableDescriptor.UserDataKey<V>, value: V): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    /**
     * The source argument is ignored; the l_2 delegate itself is passed on as the source.
     */
    override fun onContinueLoadingRequested(source: SequenceableLoader) {
        val mediaPeriod = delegate as l_2
        mediaPeriod.z.onContinueLoadingRequested(mediaPeriod)
    }
    override fun setExtensionReceiverParameter(receiver: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    fun markSynthesized(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setName(name: Name): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun setVisibility(visibility: DescriptorVisibility): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long = -9223372036854775807L
    /**
     * Counts are fixed at 1 whatever the period duration or current time, matching the single
     * segment above.
     */
    override fun getSegmentCount(periodDurationUs: Long): Long = 1L
    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L
    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L
    /**
     * Reads the listener at call time, so a listener set on the holder after construction is still
     * notified. A null listener makes this do nothing.
     */
    override fun notifyListener() {
        val listener = (delegate as ListenerHolder).listener
        listener?.onEvent()
    }
    /**
     * Only the TransitionFactory type is checked at run time; a factory of the wrong element type
     * is not detected here.
     */
    override fun build(source: DataSource?, isFirstResource: Boolean): Transition<Bitmap> {
        // The built transition is wrapped so it draws the bitmap as a drawable.
        @Suppress("UNCHECKED_CAST")
        return BitmapTransitionFactory(delegate as TransitionFactory<Drawable>).build(source, isFirstResource)
    }

    /**
     * Returns the same RangedUri for every segment number, or null when none was set.
     */
    override fun getSegmentUrl(segmentNum: Long): RangedUri? = delegate as RangedUri?
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long = 0L
    override fun isExplicit(): Boolean = true

    /**
     * Searches the fragments of the class's package in provider order and returns the first match
     * from a deserialized fragment. Fragments of other kinds are skipped, and null means no
     * fragment knew the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val packageFragments = PackageFragmentProviderKt.packageFragments(delegate as PackageFragmentProvider, classId.packageFqName)
        for (packageFragment in packageFragments) {
            if (packageFragment is DeserializedPackageFragment) {
                val classData = packageFragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * These accessors throw if the delegate was built for another role. w alone tolerates a null
     * delegate and returns null.
     */
    override fun d(): Int = (delegate as ContentInfo).source

    override fun a(): ClipData = (delegate as ContentInfo).clip

    override fun w(): ContentInfo? = delegate as ContentInfo?
    override fun build(): SimpleFunctionDescriptor? = delegate as ErrorFunctionDescriptor?

    override fun getFlags(): Int =
        (delegate as ContentInfo).flags

    /**
     * Cancels every pending callback on g, finds the showing entry whose b is the hovered menu,
     * and schedules a DeferredTask 200 ms later. The menu is the token, so onItemHoverExit for
     * that menu can cancel just this task.
     */
    override fun onItemHoverEnter(menu: androidx.appcompat.view.menu.m_2?, item: MenuItem?) {
        val popup = delegate as androidx.appcompat.view.menu.g_2
        popup.g.removeCallbacksAndMessages(null)
        val showingMenus = popup.i
        var indexOfCurrentItem = -1
        for (i in 0 until showingMenus.size) {
            if (menu === (showingMenus[i] as androidx.appcompat.view.menu.f_2).b) {
                indexOfCurrentItem = i
                break
            }
        }
        // A menu not in the showing list schedules nothing, although pending callbacks were
        // already cleared above.
        if (indexOfCurrentItem == -1) {
            return
        }
        // Example: with three showing entries and the hovered menu at index 1, nextItem is 2 and
        // that entry is passed; at index 2, nextItem is 3 and null is passed.
        val nextItem = indexOfCurrentItem + 1
        val menuItemStackEntry = if (nextItem < showingMenus.size) showingMenus[nextItem] as androidx.appcompat.view.menu.f_2 else null
        val runnable = DeferredTask(this, menuItemStackEntry, item, menu, 1)
        // postAtTime measures against the uptime clock, so the deadline must come from
        // SystemClock.uptimeMillis, not wall time.
        val postTime = SystemClock.uptimeMillis() + 200L
        popup.g.postAtTime(runnable, menu, postTime)
    }

    /**
     * Removes only callbacks posted with this menu as token. A null menu removes every callback
     * and message on the handler.
     */
    override fun onItemHoverExit(menu: androidx.appcompat.view.menu.m_2?, item: MenuItem?) {
        (delegate as androidx.appcompat.view.menu.g_2).g.removeCallbacksAndMessages(menu)
    }

    /**
     * Only activation is recorded; passing false does nothing, so a recorded position is never
     * removed here.
     */
    fun setItemActive(position: Int, active: Boolean) {
        val recorder = delegate as IndexRecorder
        if (active) {
            recorder.record(position)
        }
    }

    // Glide's image header reader interface is private, so these byte-reading methods stand on
    // their own.
    @Throws(IOException::class)
    fun read(buffer: ByteArray?, length: Int): Int {
        // Loops because InputStream.read may return fewer bytes than asked. Example: asking for 8
        // bytes with 5 left returns 5. Only a stream already at its end, giving 0 bytes and -1,
        // throws EOFException, and a length of 0 returns 0 without reading.
        var totalBytesRead = 0
        var bytesRead = 0
        while (totalBytesRead < length) {
            bytesRead = (delegate as InputStream).read(buffer, totalBytesRead, length - totalBytesRead)
            if (bytesRead == -1) {
                break
            }
            totalBytesRead += bytesRead
        }
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EOFException()
        }
        return totalBytesRead
    }

    /**
     * Returns how many bytes were skipped, which is less than total only when the stream ended. A
     * negative total returns 0 at once.
     */
    @Throws(IOException::class)
    fun skip(total: Long): Long {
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
            // The byte read above counts as one skipped byte. Example: skipping 10 when skip keeps
            // returning 0 reads single bytes; if the stream ends after 4, the loop breaks with
            // toSkip at 6 and 4 is returned.
            toSkip--
        }
        return total - toSkip
    }

    /**
     * Returns one byte as 0 to 255, and end of stream becomes an EOFException instead of a value.
     */
    @Throws(IOException::class)
    fun getUInt8(): Short {
        val b = (delegate as InputStream).read()
        if (b == -1) {
            throw EOFException()
        } else {
            return b.toShort()
        }
    }

    @Throws(IOException::class)
    fun getUInt16(): Int {
        // Big-endian: the left operand is evaluated first, so the first byte read becomes the high
        // byte. Example: bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return (getUInt8().toInt() shl 8) or
                getUInt8().toInt()
    }

    /**
     * Forwards to the platform Fragment held as delegate, so the result is delivered to that
     * fragment.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        (delegate as Fragment).startActivityForResult(intent, requestCode)
    }

    override fun toString(): String {
        // A kind-23 instance with a null delegate prints the text null inside the braces.
        return if (kind == 23) "ContentInfoCompat{${delegate as ContentInfo?}}" else super.toString()
    }

    /**
     * Returns the last element without removing it; a last element of another type throws
     * ClassCastException.
     */
    fun peekLastItem(): SelectorConfig {
        val items = delegate as LinkedList<*>
        // An empty list yields a fresh SelectorConfig instead of throwing from last.
        return if (items.size > 0) items.last as SelectorConfig else SelectorConfig()
    }

    /**
     * Builds the default style only when delegate is null and then stores it, so later calls
     * return the same object and changes made to it persist. Preview screens get the same enter
     * and exit animations as activities.
     */
    fun getAttributes(): PictureWindowAnimationStyle {
        var animations = delegate as PictureWindowAnimationStyle?
        if (animations == null) {
            animations = PictureWindowAnimationStyle()
            animations.activityEnterAnimation = com.luck.picture.lib.R.anim.ps_anim_enter
            animations.activityExitAnimation = com.luck.picture.lib.R.anim.ps_anim_exit
            animations.activityPreviewEnterAnimation = com.luck.picture.lib.R.anim.ps_anim_enter
            animations.activityPreviewExitAnimation = com.luck.picture.lib.R.anim.ps_anim_exit
            delegate = animations
        }
        return delegate as PictureWindowAnimationStyle
    }

    /**
     * Decrements A and returns while it stays above zero. For example, with A at 3, the first two
     * calls return early and the third builds the tracks.
     */
    fun buildTrackGroups() {
        val mediaPeriod = delegate as l_2
        --mediaPeriod.A
        if (mediaPeriod.A > 0) {
            return
        }

        // Two passes over C: the first sums each Y length so the array is sized exactly, and the
        // second copies the groups in order, so groups from earlier entries come first.
        var chunkSourceCount = 0
        for (chunkSource in mediaPeriod.C) {
            chunkSource.c()
            chunkSourceCount += chunkSource.Y.length
        }

        val tracks = arrayOfNulls<TrackGroup>(chunkSourceCount)
        var trackIndex = 0
        for (chunkSource in mediaPeriod.C) {
            chunkSource.c()
            val chunkSourceTrackCount = chunkSource.Y.length
            for (j in 0 until chunkSourceTrackCount) {
                chunkSource.c()
                tracks[trackIndex++] = chunkSource.Y.get(j)
            }
        }
        // The array is stored in B before onPrepared is called on z, so the code called there can
        // already read it.
        mediaPeriod.B = TrackGroupArray(*tracks.requireNoNulls())
        mediaPeriod.z.onPrepared(mediaPeriod)
    }

    /**
     * The error is logged first so it is recorded even when the dispatcher drops the event. A null
     * exception is logged and then throws NullPointerException at the non-null assertion below.
     */
    fun onAudioSinkError(e: Exception?) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", e)
        // The renderer keeps its dispatcher private, so this role holds the dispatcher itself. The
        // event is posted to the dispatcher's handler; with no handler it is dropped after being
        // logged.
        val dispatcher = delegate as AudioRendererEventListener.EventDispatcher
        dispatcher.audioSinkError(e!!)
    }

    /**
     * 读取 ID3 数据 得到 MetaData数据
     */
    @Throws(IOException::class)
    fun readId3Metadata(metadataInput: ExtractorInput, framePredicate: Id3Decoder.FramePredicate?): Metadata? {
        // Reads consecutive ID3 tags at the peek position: only the first tag is decoded, later
        // ones are peeked past, and the peek position ends just after all of them. Example: tags
        // with frame lengths 100 and 50 give i = 110 + 60 = 170.
        val scratch = delegate as ParsableByteArray
        var metadata: Metadata? = null
        var i = 0
        while (true) {
            try {
                // Running out of input before a full 10-byte header ends the scan as if no further
                // tag were there.
                metadataInput.peekFully(scratch.data, 0, 10, false)
            } catch (eofException: EOFException) {
                break
            }
            scratch.setPosition(0)
            val headerMagic = scratch.readUnsignedInt24()
            // "ID3" as a 24-bit value
            if (headerMagic != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte, leaving the synchsafe size, in which
            // each byte carries 7 bits.
            scratch.skipBytes(3)
            val framesLength = scratch.readSynchSafeInt()
            // The size in the header excludes the 10-byte header, so it is added back.
            val totalId3ProbeSize = framesLength + 10
            if (metadata == null) {
                val id3Data = ByteArray(totalId3ProbeSize)
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                metadataInput.peekFully(id3Data, 10, framesLength, false)
                metadata = Id3Decoder(framePredicate).decode(id3Data, totalId3ProbeSize)
            } else {
                metadataInput.advancePeekPosition(framesLength, false)
            }
            i += totalId3ProbeSize
        }
        // Reset and advance so the peek position ends exactly after the tags, however far the last
        // header peek went.
        metadataInput.resetPeekPosition()
        metadataInput.advancePeekPosition(i, false)
        return metadata
    }

    /**
     * 根据 JavaClass 解析类描述符
     */
    fun resolveClass(javaClass: ReflectJavaClass): ClassDescriptor? {
        // A nested class is resolved by first resolving its declaring class and looking up its
        // name in that class's inner-class scope. A top-level class is looked up in the first lazy
        // package fragment of its parent package. Returns null when nothing is found.
        val fqName: FqName? = javaClass.fqName
        if (fqName != null && LightClassOriginKind.SOURCE == null) {
            return null
        }
        // declaringClass is null for a top-level class, which ends the recursion.
        val declaringClass = javaClass.element.declaringClass
        val outerClass: ReflectJavaClass? = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
        if (outerClass != null) {
            return resolveClass(outerClass)?.getUnsubstitutedInnerClassesScope()
                ?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        }
        if (fqName == null) {
            return null
        }
        // Example: for a.b.C, the parent is a.b, the package whose fragment is searched.
        val parent: FqName = fqName.parent()
        // Only the first fragment for the package is consulted; any later ones are ignored.
        val packageFragment = (delegate as LazyJavaPackageFragmentProvider).getPackageFragments(parent).firstOrNull() as LazyJavaPackageFragment?
        var classDescriptor: ClassDescriptor? = null
        if (packageFragment != null) {
            classDescriptor = packageFragment.`findClassifierByJavaClass$descriptors_jvm`(javaClass)
        }
        return classDescriptor
    }

    /**
     * Blocks until the delegate Lock is acquired; each call must be matched by an unlock.
     */
    override fun lock() {
        val lock = delegate as Lock
        lock.lock()
    }

    /**
     * Whatever the Lock throws when the caller does not hold it passes through unchanged.
     */
    override fun unlock() {
        val lock = delegate as Lock
        lock.unlock()
    }
}
