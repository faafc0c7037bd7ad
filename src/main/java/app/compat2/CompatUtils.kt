package app.compat2

import listutil.AppConfig
import scopes.CompositeType
import scopes.KotlinType
import scopes.NothingType
import scopes.NullableType
import storage.StorageManager
import types.TypeProvider
import types.TypeSubstitution
import descriptors.ClassDescriptor
import descriptors.ModuleDescriptor
import typeconstructors.TypeConstructor
import app.analytics.CrashReportFiles
import app.dispatch2.SignatureFormatter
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
import com.facebook.internal.instrument.InstrumentData.Type
import com.google.common.collect.ImmutableSet
import com.selretor.meet.R
import com.selretor.meet.SingletonCImpl
import typenames.TypeNameMapper
import viewtree.ViewChildren
import versions.VersionReader
import builtins.BuiltInPackageFragment
import annotations.AnnotationsResolver
import matrixutil.MatrixHelper
import router.ARouterProvider
import owners.AnnotationsOwner
import tags.ViewTag
import lazyload.ViewModelLazy
import flags.FragmentContextFlagKey
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.h_2
import serialization.BuiltInsVersion
import serialization.ExtensionRegistrar
import crashlog.CrashLogInfo
import glmatrix.IdentityMatrix
import names.FqName
import typeutil.TypeArguments
import java.io.File
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.FloatBuffer
import java.util.Locale

class CompatUtils {
    @JvmField
    var vertexBuffer: FloatBuffer? = null

    @JvmField
    val matrix: FloatArray = MatrixHelper.copy(IdentityMatrix.values)

    @JvmField
    val coordsPerVertex: Int = 2

    companion object {
        @JvmStatic
        fun coroutineStackFrame(suspendMethodName: String, throwable: Exception): StackTraceElement {
            // Only the file name and line of the top frame are kept; the synthetic class and "_"
            // method mark this as a coroutine boundary frame.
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
            val paramStr = method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { SignatureFormatter.descriptorMapper(it) }
            return "${method.name}$paramStr${TypeNameMapper.descriptorOf(method.returnType)}"
        }

        @JvmStatic
        fun replaceSpan(
            spannableStringBuilder: SpannableStringBuilder,
            any: Any,
            start: Int,
            end: Int
        ) {
            val oldSpans = spannableStringBuilder.getSpans(start, end, any.javaClass)
            for (span in oldSpans) {
                // Only a span of the same class with the same exact range and exclusive flags is
                // removed, so an equal span is replaced rather than stacked; overlapping spans
                // stay.
                if (spannableStringBuilder.getSpanStart(span) == start &&
                    spannableStringBuilder.getSpanEnd(span) == end &&
                    spannableStringBuilder.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    spannableStringBuilder.removeSpan(span)
                }
            }
            spannableStringBuilder.setSpan(any, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun combineTypes(
            types: Collection<TypeProvider>,
            message: String
        ): KotlinType {
            // Types are resolved and compacted first, so the size checks below count the compacted
            // list.
            val distinctTypes = AppConfig.toCompactList(types.map { it.resolveType() })

            val result: KotlinType = when(distinctTypes.size) {
                0 -> NothingType.INSTANCE
                1 -> distinctTypes[0]
                else -> CompositeType(message, distinctTypes.toTypedArray())
            }

            // Only a merge of two or more types is wrapped as nullable; a single type or Nothing
            // is returned unchanged.
            return if(distinctTypes.size <= 1) result
            else NullableType(result)
        }

        @JvmStatic
        fun invokeMethodSafely(instanceClass: Class<*>, instance: Any?, method: Method, vararg args: Any?): Any? {
            return try {
                // Casting through instanceClass throws ClassCastException for a wrong instance
                // type, which is not caught here; a null instance is passed as-is for static
                // methods.
                val safeInstance = instance?.let { instanceClass.cast(it) }
                method.invoke(safeInstance, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        }

        @JvmStatic
        fun createTypeSubstitution(from: ClassDescriptor, to: TypeConstructor): TypeSubstitution {
            val fromParamsCount = from.declaredTypeParameters.size
            val toParamsCount = to.declaredTypeParameters.size
            val fromParams = from.declaredTypeParameters

            val fromTypes = fromParams.map { it.typeConstructor() }
            val toParams = to.declaredTypeParameters
            val toTypes = toParams.map { typeParam ->
                TypeArguments.of(typeParam.defaultType)
            }

            // Parameters are paired by position; zip stops at the shorter list, so extra
            // parameters on either side get no mapping.
            return TypeSubstitution(fromTypes.zip(toTypes).toMap(), false)
        }

        @JvmStatic
        fun loadBuiltInPackageFragment(
            fqName: FqName,
            storageManager: StorageManager,
            module: ModuleDescriptor,
            stream: InputStream
        ): BuiltInPackageFragment {
            // The version header is read first from the same stream, so the proto parse must
            // follow it before use() closes the stream.
            val (proto, version) = stream.use { input ->
                val version = VersionReader.readVersion(input)
                val ourVersion = BuiltInsVersion.CURRENT

                // 版本兼容性检查
                val compatible = if (version.major == 0) {
                    // Major version 0 marks a pre-release format: it is accepted only when this
                    // build is also major 0 and the minor versions match exactly.
                    ourVersion.major == 0 && version.minor == ourVersion.minor
                } else {
                    // For released formats the major must match, and the file's minor may be older
                    // than ours but never newer; e.g. a 1.3 file loads under 1.4, a 1.5 file does
                    // not.
                    version.major == ourVersion.major && version.minor <= ourVersion.minor
                }

                val proto = if (compatible) {
                    val registry = h_2()
                    ExtensionRegistrar.registerAll(registry)
                    ProtoBuf.PackageFragment.parseFrom(input, registry)
                } else null

                proto to version
            }

            // A null proto here means only that the compatibility check failed; parse errors
            // propagate from parseFrom instead.
            if (proto == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: " +
                            "expected ${BuiltInsVersion.CURRENT}, actual $version. " +
                            "Please update Kotlin"
                )
            }
            return BuiltInPackageFragment(fqName, storageManager, module, proto, version)
        }

        // 反射查找方法封装
        @JvmStatic
        fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
            return try {
                clazz.getDeclaredMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        // 反射查找 public 方法封装
        @JvmStatic
        fun findPublicMethod(clazz: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
            return try {
                clazz.getMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Edge distance is tracked only from Android S on; earlier versions always report 0.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                androidx.core.widget.f_2.b(edgeEffect)
            } else 0f
        }

        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, distance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Before Android S the pull is forwarded but no stretch distance is reported back,
                // so the requested distance is returned as consumed.
                androidx.core.widget.f_2.c(edgeEffect, distance, displacement)
            } else {
                androidx.core.widget.e.a(edgeEffect, distance, displacement)
                distance
            }
        }

        @JvmStatic
        fun View.setViewTag(tag: ViewTag) {
            setTag(R.id.tag, tag)
        }

        @JvmStatic
        fun View.collectTexts(): java.util.ArrayList<String> {
            val out = java.util.ArrayList<String>()
            // EditText is checked before TextView because it is a subclass; its text is never
            // collected.
            when (this) {
                // 跳过输入类控件
                is EditText -> {}

                is TextView -> {
                    val t = this.text.toString()
                    // Only non-empty texts shorter than 100 characters are kept, lowercased in the
                    // default locale to match lowercase keys.
                    if (t.isNotEmpty() && t.length < 100) out.add(t.lowercase(Locale.getDefault()))
                }

                else -> ViewChildren.childrenOf(this).forEach { child -> out.addAll(child.collectTexts()) }
            }
            return out
        }

        // 用于关键词命中
        @JvmStatic
        fun java.util.ArrayList<String>.anyContains(keys: java.util.ArrayList<String>): Boolean {
            // Substring match: returns true on the first text containing any key; an empty key
            // list always gives false.
            for (s in this) for (k in keys) if (s.contains(k)) return true
            return false
        }

        @JvmStatic
        fun isContextFixDisabled(ctx: android.content.Context): Boolean {
            kotlin.collections.B_2.i(ctx, FragmentContextFlagKey::class.java) as SingletonCImpl
            val flags: Set<Boolean> = ImmutableSet.of()
            if (flags.size > 1) {
                throw IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            }
            // With no bound flag the fix is reported as disabled by default.
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next()
        }

        @JvmStatic
        fun createAnnotations(
            capabilitiesBuilder: ViewModelLazy,
            annotationsOwner: AnnotationsOwner
        ): AnnotationsResolver {
            return AnnotationsResolver(capabilitiesBuilder, annotationsOwner, false)
        }

        @JvmStatic
        fun parseLogFile(f: File): CrashLogInfo {
            val c = CrashLogInfo()
            val n = f.name
            c.name = n
            c.type = when {
                n.startsWith("crash_log_") -> Type.CrashReport
                n.startsWith("shield_log_") -> Type.CrashShield
                n.startsWith("thread_check_log_") -> Type.ThreadCheck
                n.startsWith("analysis_log_") -> Type.Analysis
                n.startsWith("anr_log_") -> Type.AnrReport
                else -> Type.Unknown
            }

            val j = CrashReportFiles.readJsonObject(n)
            if (j != null) {
                c.timestamp = j.optLong("timestamp", 0L)
                // Missing string fields stay null rather than empty; a missing timestamp becomes
                // 0.
                c.appVersion = j.optString("app_version", null)
                c.reason = j.optString("reason", null)
                c.callstack = j.optString("callstack", null)
                c.featureNames = j.optJSONArray("feature_names")
            }
            return c
        }

        @JvmStatic
        fun hasVersionChanged(context: Context): Boolean {
            // version changed
            var packageInfo: PackageInfo? = null

            try {
                packageInfo = context.packageManager.getPackageInfo(
                    context.getPackageName(),
                    16384
                )
            } catch (e: java.lang.Exception) {
                ARouterProvider.logger.error("ARouter::", "Get package info error.")
            }

            if (packageInfo != null) {
                val versionCode = packageInfo.versionCode
                val versionName = packageInfo.versionName


                val cache: SharedPreferences? =
                    context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)

                // A missing stored name or a code of -1 counts as a change, so the first run
                // always reports true.
                if (!versionName.equals(cache!!.getString("LAST_VERSION_NAME", null))
                    || versionCode != cache.getInt("LAST_VERSION_CODE", -1)
                ) {
                    // The new version is only held in memory here; saveVersionInfo must be called
                    // afterwards to persist it.
                    lastVersionName = versionName
                    lastVersionCode = versionCode

                    return true
                }

                return false
            }

            // When package info cannot be read, a change is assumed.
            return true
        }

        @JvmStatic
        fun saveVersionInfo(context: Context) {
            // Nothing is saved unless hasVersionChanged recorded a version first; a name that is
            // empty or a code of 0 is skipped.
            if (TextUtils.isEmpty(lastVersionName) || lastVersionCode == 0) {
                return
            }

            val cache: SharedPreferences? =
                context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
            cache!!.edit()
                .putString("LAST_VERSION_NAME", lastVersionName)
                .putInt("LAST_VERSION_CODE", lastVersionCode)
                .apply()
        }

        const val FLAG_NONE: Int = 0

        @JvmField
        var lastVersionName: String? = null

        @JvmField
        var lastVersionCode = 0

        /**
         * Two floats per vertex, matching coordsPerVertex, in triangle-strip order covering the
         * full clip space.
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
