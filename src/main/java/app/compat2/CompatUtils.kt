/*
 * Gathers static helpers and a little per-instance drawing state. The helpers cover Java
 * reflection lookups and descriptor strings, builders for Kotlin reflection scopes, substitutions
 * and annotations, span replacement, edge-effect pulls that depend on the API level, and text
 * collection from a view tree for keyword matching. Version tracking needs a set order of calls:
 * hasVersionChanged compares the installed package version with the stored one and keeps the new
 * values in shared companion fields. saveVersionInfo then persists those fields, so it writes
 * nothing until a change has been seen in the same process.
 */
package app.compat2

import com.otaliastudios.opengl.core.Egloo
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.TextView
import com.google.common.collect.ImmutableSet
import com.selretor.meet.R
import com.selretor.meet.SingletonCImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import com.facebook.appevents.codeless.internal.ViewHierarchy
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import tags.ViewTag
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import dagger.hilt.android.flags.FragmentGetContextFix
import com.facebook.internal.instrument.InstrumentData
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import java.io.File
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.FloatBuffer
import java.util.Locale

class CompatUtils {
    /**
     * Nothing in this class fills the buffer, so it stays null until a caller assigns one.
     */
    @JvmField
    var vertexBuffer: FloatBuffer? = null

    /**
     * The copy lets this instance change its own matrix without touching the shared identity
     * array.
     */
    @JvmField
    val matrix: FloatArray = Egloo.IDENTITY_MATRIX.copyOf()

    /**
     * Matches QUAD_VERTICES, where 8 floats divided by 2 per vertex give 4 vertices.
     */
    @JvmField
    val coordsPerVertex: Int = 2

    companion object {
        @JvmStatic
        fun coroutineStackFrame(suspendMethodName: String, throwable: Exception): StackTraceElement {
            // The throwable must carry at least one frame, because its first frame supplies the
            // file name and line for the synthetic frame, whose method name is "_".
            val realSuspendFrame = throwable.stackTrace[0]
            return StackTraceElement(
                "_COROUTINE.$suspendMethodName",
                "_",
                realSuspendFrame.fileName,
                realSuspendFrame.lineNumber
            )
        }

        @JvmStatic
        fun methodSignature(method: Method): String {
            val paramStr = method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { ReflectClassUtilKt.getDesc(it) }
            return "${method.name}$paramStr${ReflectClassUtilKt.getDesc(method.returnType)}"
        }

        @JvmStatic
        fun replaceSpan(
            spannableStringBuilder: SpannableStringBuilder,
            any: Any,
            start: Int,
            end: Int
        ) {
            // Finds spans of the new span's exact class that overlap the range.
            val oldSpans = spannableStringBuilder.getSpans(start, end, any.javaClass)
            for (span in oldSpans) {
                // Only spans with identical bounds and the exclusive-exclusive flag are removed,
                // so overlapping spans of the same class with other bounds or flags stay in place.
                if (spannableStringBuilder.getSpanStart(span) == start &&
                    spannableStringBuilder.getSpanEnd(span) == end &&
                    spannableStringBuilder.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    spannableStringBuilder.removeSpan(span)
                }
            }
            // The new span is always set, even when no old span was removed.
            spannableStringBuilder.setSpan(any, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun combineTypes(
            types: Collection<KotlinType>,
            message: String
        ): MemberScope {
            // Holds one member scope per input type, passed through compact, and its size picks
            // the result below.
            val distinctTypes = CollectionsKt.compact(ArrayList(types.map { it.memberScope }))

            // Both scope constructors are private, so their companions build them (X.Companion
            // alone names the nested class; with !! it is the static instance).
            val result: MemberScope = when(distinctTypes.size) {
                // No types give the empty scope, and a single type gives its own member scope
                // unchanged.
                0 -> MemberScope.Empty.INSTANCE
                1 -> distinctTypes[0]
                else -> ChainedMemberScope.Companion!!.create(message, distinctTypes)
            }

            // With two or more scopes, the returned value is an intersection scope built from the
            // original types under the same message.
            return if(distinctTypes.size <= 1) result
            else TypeIntersectionScope.Companion!!.create(message, types)
        }

        @JvmStatic
        fun invokeMethodSafely(instanceClass: Class<*>, instance: Any?, method: Method, vararg args: Any?): Any? {
            return try {
                // The cast throws ClassCastException for an instance of the wrong class, and that
                // exception is not caught. A null instance is passed on as null, which suits
                // static methods.
                val safeInstance = instance?.let { instanceClass.cast(it) }
                // Access failures and exceptions thrown inside the method both turn into null, so
                // callers can't tell them apart from a method that returns null.
                // IllegalArgumentException is not caught.
                method.invoke(safeInstance, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        }

        @JvmStatic
        fun createTypeSubstitution(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitution {
            val fromParamsCount = from.declaredTypeParameters.size
            val toParamsCount = to.declaredTypeParameters.size
            val fromParams = from.declaredTypeParameters

            // Each of from's type parameters is keyed by its type constructor.
            val fromTypes = fromParams.map { it.typeConstructor }
            val toParams = to.declaredTypeParameters
            val toTypes = toParams.map { typeParam ->
                TypeUtilsKt.asTypeProjection(typeParam.defaultType)
            }

            // zip pairs parameters by position and drops the extras of the longer list. If from
            // has two parameters and to has one, only from's first parameter is mapped to a
            // projection of to's parameter type.
            return TypeConstructorSubstitution.Companion!!.createByConstructorsMap(fromTypes.zip(toTypes).toMap(), false)
        }

        @JvmStatic
        fun loadBuiltInPackageFragment(
            fqName: FqName,
            storageManager: StorageManager,
            module: ModuleDescriptor,
            stream: InputStream
        ): BuiltInsPackageFragmentImpl {
            // The fragment's constructor is private in kotlin-reflect 2.1.21; its companion reads the
            // version header, checks it against BuiltInsBinaryVersion.INSTANCE, parses the proto
            // and throws UnsupportedOperationException ("Kotlin built-in definition format version
            // is not supported ... Please update Kotlin") for an incompatible version. The stream
            // is closed afterwards. This is not a fallback fragment.
            // (X.Companion alone names the nested class; with !! it is the static instance.)
            return BuiltInsPackageFragmentImpl.Companion!!.create(fqName, storageManager, module, stream, false)
        }

        // 反射查找方法封装
        @JvmStatic
        fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
            return try {
                // Finds methods of any visibility declared on this class only, not inherited ones,
                // and gives null when none matches.
                clazz.getDeclaredMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        // 反射查找 public 方法封装
        @JvmStatic
        fun findPublicMethod(clazz: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
            return try {
                // Finds only public methods, including inherited ones, and gives null when none
                // matches.
                clazz.getMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Below Android S the distance is reported as 0 without asking the effect.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                androidx.core.widget.EdgeEffectCompat.getDistance(edgeEffect)
            } else 0f
        }

        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, distance: Float, displacement: Float): Float {
            // On S and later the compat call returns the distance the effect consumed. Below S the
            // pull is applied and the full distance is returned as if all of it was consumed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                androidx.core.widget.EdgeEffectCompat.onPullDistance(edgeEffect, distance, displacement)
            } else {
                edgeEffect.onPull(distance, displacement)
                distance
            }
        }

        @JvmStatic
        fun View.setViewTag(tag: ViewTag) {
            // Readers must fetch the tag under the same R.id.tag key.
            setTag(R.id.tag, tag)
        }

        @JvmStatic
        fun View.collectTexts(): java.util.ArrayList<String> {
            val out = java.util.ArrayList<String>()
            // EditText must be matched before TextView, because it is a TextView subclass and
            // would otherwise have its input collected.
            when (this) {
                // 跳过输入类控件
                is EditText -> {}

                is TextView -> {
                    val t = this.text.toString()
                    // "Sign In" becomes "sign in". Empty text and text of 100 characters or more
                    // are skipped.
                    if (t.isNotEmpty() && t.length < 100) out.add(t.lowercase(Locale.getDefault()))
                }

                else -> ViewHierarchy.getChildrenOfView(this).forEach { child -> out.addAll(child.collectTexts()) }
            }
            return out
        }

        // 用于关键词命中
        @JvmStatic
        fun java.util.ArrayList<String>.anyContains(keys: java.util.ArrayList<String>): Boolean {
            // Uses a case-sensitive substring match, so keys should be lowercase to match
            // collectTexts output. An empty key matches any string, and an empty list on either
            // side gives false.
            for (s in this) for (k in keys) if (s.contains(k)) return true
            return false
        }

        @JvmStatic
        fun isContextFixDisabled(ctx: android.content.Context): Boolean {
            dagger.hilt.android.EntryPointAccessors.fromApplication(ctx, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java) as SingletonCImpl
            // The set is built empty here, so the empty check below returns true.
            val flags: Set<Boolean> = ImmutableSet.of()
            if (flags.size > 1) {
                throw IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            }
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next()
        }

        @JvmStatic
        fun createAnnotations(
            capabilitiesBuilder: LazyJavaResolverContext,
            annotationsOwner: JavaAnnotationOwner
        ): LazyJavaAnnotations {
            return LazyJavaAnnotations(capabilitiesBuilder, annotationsOwner, false)
        }

        // Reads a crash, shield, thread-check, analysis or ANR log file; the type follows the file
        // name prefix and the fields come from the file's JSON.
        @JvmStatic
        fun parseLogFile(f: File): InstrumentData = InstrumentData.Builder.load(f)

        @JvmStatic
        fun hasVersionChanged(context: Context): Boolean {
            // version changed
            var packageInfo: PackageInfo? = null

            try {
                // Any failure is logged and leaves packageInfo null, and the method then reports a
                // change without setting the last-version fields.
                packageInfo = context.packageManager.getPackageInfo(
                    context.getPackageName(),
                    16384
                )
            } catch (e: java.lang.Exception) {
                ARouter.logger.error("ARouter::", "Get package info error.")
            }

            if (packageInfo != null) {
                val versionCode = packageInfo.versionCode
                val versionName = packageInfo.versionName


                val cache: SharedPreferences? =
                    context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)

                // On first run the stored name is null and the stored code is -1, so an installed
                // package with a non-null name counts as changed.
                if (!versionName.equals(cache!!.getString("LAST_VERSION_NAME", null))
                    || versionCode != cache.getInt("LAST_VERSION_CODE", -1)
                ) {
                    // These are the only assignments of the shared fields, and saveVersionInfo
                    // depends on them.
                    lastVersionName = versionName
                    lastVersionCode = versionCode

                    return true
                }

                return false
            }

            return true
        }

        @JvmStatic
        fun saveVersionInfo(context: Context) {
            // Skips the write while nothing was recorded. For example, if the package lookup
            // failed, the name stays null and the code stays 0.
            if (TextUtils.isEmpty(lastVersionName) || lastVersionCode == 0) {
                return
            }

            val cache: SharedPreferences? =
                context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
            // apply writes the values to disk asynchronously, but readers in the same process see
            // them at once.
            cache!!.edit()
                .putString("LAST_VERSION_NAME", lastVersionName)
                .putInt("LAST_VERSION_CODE", lastVersionCode)
                .apply()
        }

        const val FLAG_NONE: Int = 0

        /**
         * Companion-level, so one value is shared by every caller in the process.
         */
        @JvmField
        var lastVersionName: String? = null

        @JvmField
        var lastVersionCode = 0

        /**
         * The corner order suits a triangle strip of two triangles covering -1 to 1 on both axes.
         */
        @JvmField
        val QUAD_VERTICES = floatArrayOf(
            -1f, -1f,  // 左下角
            1f, -1f,  // 右下角
            -1f, 1f,  // 左上角
            1f, 1f // 右上角
        )
    }
}
