/*
 * Collects standalone extension and top-level helpers in four groups: Kotlin function-type
 * handling on kotlin-reflect's internal descriptors, Android view and locale helpers, signature
 * and certificate checks, and stream and close utilities. The function-type helpers share one
 * layout, built by createFunctionType and read back by getVarargIndex, getExtensionReceiverType,
 * getValueParameterList and getParameterTypes. In that layout the type arguments run context
 * receivers, then the optional extension receiver, then value parameters, then the return type,
 * while annotations record the receiver's presence and the context-receiver count. updateLocale
 * picks a Locale and hands it to saveAndApplyLocale, which persists it and updates the resources
 * configuration only on a change. isPackageSignedBy relies on getSigningCertificates, and
 * verifySignature expects a key such as parsePublicKey returns.
 */
package app.common.utils

import com.selretor.meet.R
import android.content.Context
import android.content.pm.Signature
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import app.util.AppContext
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import androidx.camera.camera2.internal.CameraDeviceStateCallbacks
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeCheckerStateKt
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import com.facebook.FacebookSdk
import com.lib.mine.widget.AboutInfoView
import android.content.pm.PackageManager
import com.facebook.internal.security.OidcSecurityUtil
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import android.system.Os
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import android.text.TextUtils
import com.luck.picture.lib.utils.SpUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt
import java.io.Closeable
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator

/**
 * Returns the extension receiver only when the extensionFunctionType annotation is present; the
 * receiver sits right after the context receivers, so its index is their count. Example: arguments
 * [C1, R, P1, T] with a count of 1 yield R. Without the annotation the result is null even when
 * arguments exist.
 */
fun KotlinType.getExtensionReceiverType(): KotlinType? {
    isFunctionOrSuspendType()

    if (annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) {
        val index = getVarargIndex()
        return arguments[index].type
    }
    return null
}

/**
 * Skips the context receivers and, for a Function or SuspendFunction type carrying the extension
 * annotation, one more slot for the receiver, then drops the last argument, which is the return
 * type. Example: [C1, R, P1, P2, T] with count 1 and the annotation gives subList(2, 4) = [P1,
 * P2]. The result is a subList view of arguments, not a copy.
 */
fun KotlinType.getValueParameterList(): List<TypeProjection> {
    isFunctionOrSuspendType()
    val arguments = arguments
    val index = getVarargIndex()
    return arguments.subList(
        (if (isFunctionOrSuspendType() && annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) 1 else 0) + index,
        arguments.size - 1
    )
}

fun Annotations.hasAnnotation(fqName: FqName): Boolean {
    return findAnnotation(fqName) != null
}

/**
 * Returns true when the package has at least one certificate and str2 is null or empty, or when
 * str2 equals the character form of any certificate in the list. A null array makes the !! throw,
 * and the catch turns that into false, as it does for any other failure; an empty array also gives
 * false.
 */
fun isPackageSignedBy(context: Context?, str: String?, str2: String?): Boolean {
    try {
        val signingCertificates = getSigningCertificates(context, str)
        if (signingCertificates!!.size < 1) {
            return false
        }
        if (TextUtils.isEmpty(str2)) {
            return true
        }
        for (it in signingCertificates) {
            // toCharsString renders the certificate bytes as hex characters, and the comparison is
            // exact and case-sensitive, so str2 must be in that same form.
            if (str2 == it.toCharsString()) {
                return true
            }
        }
        return false
    } catch (e: Throwable) {
        return false
    }
}

/**
 * Resolves the classifier to a FunctionTypeKind and accepts only the plain Function and
 * SuspendFunction kinds. Any other kind, a null kind or a type with no declaration descriptor
 * gives false.
 */
fun KotlinType.isFunctionOrSuspendType(): Boolean {
    val descriptor = constructor.declarationDescriptor ?: return false
    val functionTypeKind = descriptor.getFunctionTypeKind()
    return functionTypeKind == FunctionTypeKind.Function.INSTANCE || functionTypeKind == FunctionTypeKind.SuspendFunction.INSTANCE
}

/**
 * Uses the same lookup as isFunctionOrSuspendType but is true only for the SuspendFunction kind; a
 * missing declaration descriptor returns false through the elvis.
 */
fun KotlinType.isSuspendFunctionType(): Boolean {
    return (constructor.declarationDescriptor ?: return false).getFunctionTypeKind() == FunctionTypeKind.SuspendFunction.INSTANCE
}

/**
 * Compares the raw visibility value with 0 and does not consult the parent chain, so a child of a
 * hidden parent can still return true.
 */
fun View.isVisible(): Boolean {
    return visibility == 0
}

fun LookupTracker.recordLookup(
    from: NoLookupLocation,
    scopeOwner: ClassDescriptor,
    name: Name
) {
    if (this == LookupTracker.DO_NOTHING.INSTANCE) {
        return
    }
    from.location
}

fun LookupTracker.recordLookupInClass(
    from: NoLookupLocation,
    scopeOwner: PackageFragmentDescriptor,
    name: Name
) {
    (scopeOwner as PackageFragmentDescriptorImpl).fqName.asString()
    name.asString()
    if (this != LookupTracker.DO_NOTHING.INSTANCE) {
        from.location
    }
}

/**
 * Orders members so that each group of mutually overridable members ends with its most specific
 * member, with conflicting members and those it does not beat placed ahead of it. Collections of
 * zero or one element come back unchanged as the same instance.
 */
fun <H : Any> Collection<H>.sortByDependencies(selector: (H) -> CallableDescriptor): Collection<H> {
    if (size <= 1) return this

    val result = LinkedList(this)
    val sorted = SmartSet.create<H>()

    // The loop reads only the head of result and never removes from it here, so progress depends
    // on the extraction call taking the grouped members out of the queue.
    while (!result.isEmpty()) {
        val current = result.first()
        val squashedGroup = SmartSet.create<H>()

        // Members overridable with current; conflicting ones are collected in squashedGroup
        val group = OverridingUtil.extractMembersOverridableInBothWays(current, result, selector) { squashedGroup.add(it) }

        // A lone member without conflicts is kept as is
        if (group.size == 1 && squashedGroup.isEmpty()) {
            sorted.add(group.single())
            continue
        }

        // The representative is picked from the group by comparing the descriptors the selector
        // returns for each member.
        val representative = OverridingUtil.selectMostSpecificMember(group, selector)
        val representativeN = selector(representative)

        // Keep the members the representative is not more specific than
        for (item in group) {
            val itemN = selector(item)
            if (!OverridingUtil.isMoreSpecific(representativeN, itemN)) {
                squashedGroup.add(item)
            }
        }

        // Add squashed group first, then representative
        if (!squashedGroup.isEmpty()) {
            // sorted is a SmartSet, so a member that is already present is kept as a single copy.
            sorted.addAll(squashedGroup)
        }
        sorted.add(representative)
    }

    return sorted
}

/**
 * Chooses the locale by priority: a non-negative index wins, otherwise a non-negative
 * languageIndex, otherwise the JVM default locale. Example: (-1, 2) applies
 * AppContext.localeFor(2), while (-1, -1) falls back to Locale.getDefault().
 */
fun updateLocale(context: Context?, index: Int, languageIndex: Int) {
    val contextReference = WeakReference(context)
    if (index >= 0) {
        saveAndApplyLocale(contextReference.get(), AppContext.localeFor(index))
    } else if (languageIndex >= 0) {
        saveAndApplyLocale(contextReference.get(), AppContext.localeFor(languageIndex))
    } else {
        // Unlike the other two branches, this fallback writes nothing to the stored locale
        // preference; a null context throws here.
        val currentContext = contextReference.get()!!
        val resources = currentContext.resources
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        configuration.setLocale(Locale.getDefault())
        currentContext.createConfigurationContext(configuration)
        // updateConfiguration changes this resources object in place, so later lookups through the
        // same resources use the new locale.
        resources.updateConfiguration(configuration, displayMetrics)
    }
}

fun View.setMargins2(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) {
    // Margins are applied only when the current params support them; otherwise, including when the
    // params are null, the call does nothing.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        // Changing the params object in place does not schedule a layout pass by itself, so
        // requestLayout makes the new margins take effect.
        requestLayout()
    }
}

/**
 * INVISIBLE keeps the view's space in layout, unlike setVisibleOrGone.
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * GONE removes the view from layout, so siblings can take its space.
 */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Verifies an RSA signature over a SHA-256 digest of the UTF-8 bytes of data, with the signature
 * given in URL-safe Base64. Any exception, such as from a null or unsuitable key or a signature
 * that fails to decode, yields false instead of propagating.
 */
fun PublicKey?.verifySignature(data: String, signature: String): Boolean {
    return try {
        val signatureInstance = java.security.Signature.getInstance("SHA256withRSA")
        signatureInstance.initVerify(this)
        signatureInstance.update(data.toByteArray(Charsets.UTF_8))
        // URL_SAFE expects '-' and '_' in place of '+' and '/', so a signature encoded with the
        // standard alphabet will not decode as intended.
        val signatureBytes = Base64.decode(signature, Base64.URL_SAFE)
        signatureInstance.verify(signatureBytes)
    } catch (e: Exception) {
        false
    }
}

// 使用主题的 selectableItemBackground 作为前景
fun AboutInfoView.setSelectableForeground() {
    // resolveAttribute with resolveRefs true follows references, so resourceId names the drawable
    // itself, and getDrawable then creates the drawable from that id.
    val typedValue = TypedValue()
    this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    this.foreground = this.context.getDrawable(typedValue.resourceId)
}

fun saveAndApplyLocale(context: Context?, locale: Locale) {
    // The stored code joins language and country with '$': Locale("zh", "CN") gives zh$CN, and a
    // locale with no country, such as Locale("en"), gives en$.
    val localeCode = locale.language + "$" + locale.country
    // The preferences instance is created once from the first context passed and then reused for
    // every later call.
    // The preference is written even when the current configuration already matches and no update
    // follows.
    SpUtils.putString(context, "KEY_LOCALE", localeCode)
    val resources = context!!.resources
    val configuration = resources.configuration
    val currentLocale = configuration.locale
    // Only a change in language or country triggers the update; a locale that differs only in
    // variant or script is stored but not applied.
    if (!stringsEqual(currentLocale.language, locale.language) ||
        !stringsEqual(currentLocale.country, locale.country)
    ) {
        val displayMetrics = resources.displayMetrics
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
        // The context returned by createConfigurationContext is not kept; the effect comes from
        // updateConfiguration on the existing resources.
        resources.updateConfiguration(configuration, displayMetrics)
    }
}

/**
 * Returns the same result as s1 == s2. Identical references or two nulls give true, exactly one
 * null gives false, and different lengths give false before the content is compared.
 */
fun stringsEqual(s1: String?, s2: String?): Boolean {
    if (s1 === s2){
        return true
    }
    if (s1 == null || s2 == null){
        return false
    }

    val length = s1.length
    return if (length != s2.length) {
        false
    } else s1 == s2
}

/**
 * Each byte becomes two lowercase hex digits, with negative bytes read as unsigned, so [0x0A, -1]
 * gives "0aff", and an empty array gives an empty string. Each step builds a new string, so the
 * cost grows quadratically with the array size.
 */
fun ByteArray.toHexString(): String {
    return this.fold("") { str, it ->
        str + "%02x".format(it)
    }
}

/**
 * Walks this view and its descendants; a view whose listener holder still has
 * listeners calls onRelease on the last one and ends the walk with an exception.
 */
fun View.popViewTag() {
    // The holders live in androidx.customview.poolingcontainer's own view tags; the library walks
    // allViews and releases each holder's listeners.
    callPoolingContainerOnRelease()
}

/**
 * Checks min before max: 1.5f.clampFloat(0f, 1f) gives 1f. If min exceeds max, values below min
 * get min and all others get max. NaN fails both comparisons and passes through unchanged.
 */
fun Float.clampFloat(min: Float, max: Float): Float {
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

/**
 * Uses the same ordering as clampFloat: 7.clampInt(0, 5) gives 5, and -2 gives 0.
 */
fun Int.clampInt(min: Int, max: Int): Int {
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

/**
 * Closes the descriptor through Os.close; any failure is logged and swallowed, so the caller
 * cannot tell whether the close succeeded.
 */
fun FileDescriptor.closeFileDescriptor() {
    try {
        Os.close(this)
    } catch (ex: Exception) {
        Log.e("ExifInterfaceUtils", "Error closing fd.")
    }
}

/**
 * A null receiver is a no-op. Runtime exceptions from close are rethrown, while checked ones such
 * as IOException are ignored.
 */
fun Closeable?.closeQuietly() {
    if (this != null) {
        try {
            this.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
            // ignore exception thrown while closing a Closeable
        }
    }
}

/**
 * Reads the context-receiver count stored as an integer argument of the contextFunctionTypeParams
 * annotation, and returns 0 when the annotation is absent. getValue throws NoSuchElementException
 * when that argument is missing, and the cast throws when it holds a non-integer value.
 */
fun KotlinType.getVarargIndex(): Int {
    val varargParameter = annotations.findAnnotation(StandardNames.FqNames.contextFunctionTypeParams) ?: return 0
    val count = varargParameter.allValueArguments.getValue(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME) as IntValue
    return (count.value as Number).toInt()
}

/**
 * An IntArray is widened element by element into a new LongArray, a LongArray is returned as the
 * same instance, and anything else, null included, gives null.
 */
fun Serializable?.toLongArray(): LongArray? {
    return when (this) {
        is IntArray -> LongArray(this.size) { i -> this[i].toLong() }
        is LongArray -> this
        else -> null
    }
}

@Throws(IOException::class)
fun InputStream.copyStream(output: OutputStream) {
    // Copies in 8192-byte chunks until read returns -1; neither stream is flushed or closed here.
    val buffer = ByteArray(8192)
    var bytesRead: Int
    while (read(buffer).also { bytesRead = it } != -1) {
        output.write(buffer, 0, bytesRead)
    }
}

@Throws(IOException::class)
fun InputStream.copyBytes(
    output: OutputStream,
    bytesToCopy: Int
) {
    var bytesToCopy = bytesToCopy
    val buffer = ByteArray(8192)
    // Reads at most one buffer's worth per pass, so 10000 bytes take one 8192-byte read and one
    // 1808-byte read. Any read that returns fewer bytes than requested, including -1 at end of
    // stream, throws IOException, and bytes already written stay in output. A zero or negative
    // count copies nothing.
    while (bytesToCopy > 0) {
        val bytesToRead = min(bytesToCopy, buffer.size)
        val bytesRead = this.read(buffer, 0, bytesToRead)
        if (bytesRead != bytesToRead) {
            throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
        }
        bytesToCopy -= bytesRead
        output.write(buffer, 0, bytesRead)
    }
}

/**
 * Only errorTypesEqualToAnything must be given; stub types count as equal to anything unless the
 * caller says otherwise, and the default context, preparator and refiner are used otherwise.
 */
fun createClassicTypeCheckerContext(
    errorTypesEqualToAnything: Boolean,
    stubTypesEqualToAnything: Boolean = true,
    typeSystemContext: ClassicTypeSystemContext = SimpleClassicTypeSystemContext.INSTANCE,
    kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
    kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default.INSTANCE
): TypeCheckerState = ClassicTypeCheckerStateKt.createClassicTypeCheckerState(errorTypesEqualToAnything, stubTypesEqualToAnything, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner)

/**
 * Wraps only when needed: an empty list gives a no-op callback and a single entry is returned as
 * is, so only two or more callbacks go through the combo wrapper.
 */
fun ArrayList<CameraDevice.StateCallback>.combineStateCallbacks(): CameraDevice.StateCallback {
    return when (size) {
        0 -> CameraDeviceStateCallbacks.createNoOpCallback()
        1 -> this[0]
        else -> CameraDeviceStateCallbacks.createComboCallback(this)
    }
}

/**
 * Builds the argument list in the order context receivers, extension receiver, value parameters,
 * return type, and picks the FunctionN or SuspendFunctionN class from the count of everything but
 * the return type. Example: context [C1], receiver R, parameters [P1, P2] and return T give [C1,
 * R, P1, P2, T] and a count of 4.
 */
fun KotlinBuiltIns.createFunctionType(
    annotations: Annotations,
    receiverType: KotlinType?,
    contextReceiverTypes: List<KotlinType>,
    parameterTypes: ArrayList<KotlinType>,
    returnType: KotlinType,
    isSuspendFunction: Boolean
): SimpleType {
    val contextReceiverCount = contextReceiverTypes.size
    val parameterTypeCount = parameterTypes.size

    // Handle receiver and context receivers
    val receiversCount = contextReceiverCount + if (receiverType != null) 1 else 0

    // Prepare list of all argument types
    val argumentTypes = ArrayList<TypeProjection>(receiversCount + parameterTypeCount + 1).apply {
        // Add context receiver types
        addAll(contextReceiverTypes.map { TypeUtilsKt.asTypeProjection(it) })

        // Add receiver type if present
        CollectionsKt.addIfNotNull(this, receiverType?.let { TypeUtilsKt.asTypeProjection(it) })

        // Add parameter types
        parameterTypes.forEachIndexed { _, parameterType ->
            add(TypeUtilsKt.asTypeProjection(parameterType))
        }

        // Add return type
        add(TypeUtilsKt.asTypeProjection(returnType))
    }

    // Determine function type descriptor
    val parameterCount = parameterTypes.size + contextReceiverTypes.size + if (receiverType == null) 0 else 1
    val functionTypeDescriptor = if (isSuspendFunction) {
        getSuspendFunction(parameterCount)
    } else {
        getFunction(parameterCount)
    }

    // Handle annotations for receiver and context receiver types
    var updatedAnnotations = annotations
    // A receiver is marked only by the extensionFunctionType annotation, which
    // getExtensionReceiverType and getValueParameterList check; it is added only when absent, so
    // existing annotations are kept alongside it.
    if (receiverType != null) {
        val extensionFunctionType = StandardNames.FqNames.extensionFunctionType
        if (!updatedAnnotations.hasAnnotation(extensionFunctionType)) {
            val newAnnotations = updatedAnnotations +
                BuiltInAnnotationDescriptor(this, extensionFunctionType, emptyMap(), false)
            // Annotations.Companion alone names the nested class; with !! it is the static instance.
            updatedAnnotations = if (newAnnotations.isEmpty()) {
                Annotations.Companion!!.getEMPTY()
            } else {
                AnnotationsImpl(newAnnotations)
            }
        }
    }
    // The context-receiver count goes into the contextFunctionTypeParams annotation, so
    // getVarargIndex can later find where the receiver and the parameters start; an annotation
    // already present is left as is.
    if (contextReceiverTypes.isNotEmpty()) {
        val count = contextReceiverTypes.size
        val contextFunctionTypeParams = StandardNames.FqNames.contextFunctionTypeParams
        if (!updatedAnnotations.hasAnnotation(contextFunctionTypeParams)) {
            val newAnnotations = updatedAnnotations + BuiltInAnnotationDescriptor(
                this, contextFunctionTypeParams,
                mapOf(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME to IntValue(count)), false
            )
            updatedAnnotations = if (newAnnotations.isNotEmpty()) {
                AnnotationsImpl(newAnnotations)
            } else {
                Annotations.Companion!!.getEMPTY()
            }
        }
    }

    // Create and return the function type
    return KotlinTypeFactory.simpleNotNullType(
        TypeAttributesKt.toDefaultAttributes(updatedAnnotations), functionTypeDescriptor, argumentTypes
    )
}

/**
 * Yields a Name only when the parameterName annotation has exactly one argument, that argument is
 * a StringValue and its text is a valid identifier; in every other case the result is null.
 */
fun KotlinType.getJvmNameValue(): Name? {
    val jvmName = annotations.findAnnotation(StandardNames.FqNames.parameterName) ?: return null
    val stringValue = (jvmName.allValueArguments.values.singleOrNull() as? StringValue)?.value as String?
    val identifier = stringValue?.takeIf { Name.isValidIdentifier(it) }
    return identifier?.let {
        Name.identifier(it)
    }
}

/**
 * A linear scan that returns the first annotation whose fqName matches; any later duplicates are
 * ignored.
 */
fun Annotations.findAnnotation(fqName: FqName): AnnotationDescriptor? {
    return firstOrNull { it.fqName == fqName }
}

/**
 * Returns the adapter position only when it is known and below maxChildCount. With maxChildCount
 * 5, position 4 is returned and position 5 gives null.
 */
fun RecyclerView.getChildPositionIfBelow(maxChildCount: Int, view: View): Int? {
    val position = getChildAdapterPosition(view)
    return when {
        position == RecyclerView.NO_POSITION || position >= maxChildCount -> null
        else -> position
    }
}

/**
 * The resolver's local-class flag is passed through, so fromString builds a local ClassId when the
 * name is marked local.
 */
fun NameResolver.getClassIdAt(index: Int): ClassId {
    return ClassId.Companion!!.fromString(getQualifiedClassName(index), isLocalClassName(index))
}

/**
 * Returns the first getVarargIndex arguments, which in the layout createFunctionType builds are
 * the context receiver types. Example: [C1, C2, R, P1, T] with a count of 2 gives [C1, C2], and a
 * count of 0 gives an empty list.
 */
fun KotlinType.getParameterTypes(): List<KotlinType> {
    isFunctionOrSuspendType()

    val varargIndex = getVarargIndex()
    if (varargIndex == 0) return listOf()

    return arguments.subList(0, varargIndex).map { it.type }
}

/**
 * Only class descriptors under the kotlin package are considered; all others give null. The
 * qualified name is split into package and short name for the default extractor, so
 * kotlin.Function2 is looked up as package kotlin and name Function2. Unsafe or root names give
 * null.
 */
fun ClassifierDescriptor.getFunctionTypeKind(): FunctionTypeKind? {
    if (this !is ClassDescriptor) return null

    if (!KotlinBuiltIns.isUnderKotlinPackage(this)) return null

    val unsafeName = DescriptorUtilsKt.getFqNameUnsafe(this)
    var kind: FunctionTypeKind? = null
    if (unsafeName.isSafe() && !unsafeName.isRoot()) {
        val extractor = FunctionTypeKindExtractor.Companion!!.getDefault()
        val packageFqName = unsafeName.toSafe().parent()
        val className = unsafeName.shortName().asString()
        kind = extractor.getFunctionalClassKind(packageFqName, className)
    }
    return kind
}

/**
 * guessByFirstCharacter decides from the string's first character whether the result is a special
 * name or an ordinary identifier.
 */
fun NameResolver.getNameAt(index: Int): Name {
    return Name.guessByFirstCharacter(getString(index))
}

/**
 * Picks the PackageManager call by API level: 33 and up pass PackageInfoFlags, 28 to 32 pass the
 * int flag and read signingInfo, and older levels read the legacy signatures field. A null
 * signingInfo or any thrown error gives an empty array, while the pre-28 branch returns the
 * signatures field as it is.
 */
fun getSigningCertificates(context: Context?, packageName: String?): Array<Signature>? {
    try {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 33) {
            val signingInfo = context!!.packageManager
                .getPackageInfo(packageName!!, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())).signingInfo
            if (signingInfo != null) {
                return signingInfo.signingCertificateHistory
            }
        } else {
            if (sdkInt < 28) {
                // 64: GET_SIGNATURES
                return context!!.packageManager.getPackageInfo(packageName!!, 64).signatures
            }
            // 134217728: GET_SIGNING_CERTIFICATES
            val signingInfo = context!!.packageManager.getPackageInfo(packageName!!, 134217728).signingInfo
            if (signingInfo != null) {
                return signingInfo.signingCertificateHistory
            }
        }
    } catch (e: Throwable) {
    }
    return arrayOf()
}

/**
 * Accepts PEM or bare Base64: newlines and the PUBLIC KEY header and footer are removed before
 * decoding, then the bytes are read as an X.509 encoded RSA public key. Malformed Base64 throws
 * IllegalArgumentException, which is not among the declared exceptions.
 */
@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(key: String): PublicKey {
    val bytes = Base64.decode(
        key.replace("\n", "", false)
            .replace("-----BEGIN PUBLIC KEY-----", "", false)
            .replace("-----END PUBLIC KEY-----", "", false),
        Base64.DEFAULT
    )
    val spec = X509EncodedKeySpec(bytes)
    return KeyFactory.getInstance("RSA").generatePublic(spec)
}

// 在线程池中读取密钥，最多等待 5 秒
@Throws(InterruptedException::class, MalformedURLException::class)
fun fetchKeyFromEndpoint(kid: String): String? {
    // Facebook's OidcSecurityUtil reads https://www.<facebook domain>/.well-known/oauth/openid/keys/
    // on FacebookSdk's executor and waits on a lock condition; await returns on a signal or after
    // 5000 ms, whichever comes first, and the result is null when the task never set it.
    return OidcSecurityUtil.getRawKeyFromEndPoint(kid)
}
