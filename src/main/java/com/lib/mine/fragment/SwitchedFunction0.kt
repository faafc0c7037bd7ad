/*
 * Each kind expects other to be one specific type and throws ClassCastException otherwise. Kinds 0
 * to 3 run app side effects (finishing an activity, requesting anchor user info, resuming login)
 * and return Unit. Kinds 4 to 8 compute values from kotlin-reflect internals: a description array
 * of Jsr305 settings, annotation argument maps, package-part member scopes and a function-type
 * renderer. Every remaining kind returns the type of a TypeProjection.
 */
package com.lib.mine.fragment

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import com.lib.common.kotlin_ext.vibrate
import com.lib.mine.widget.AnchorInfoCallback
import com.lib.mine.widget.AnchorInfoView
import com.selretor.meet.SplashActivity
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt
import app.common.KvStore
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

// Function whose body is chosen by kind
class SwitchedFunction0(val other: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (other as UpdateBioFragment).requireActivity().finish()
                Unit
            }
            1 -> {
                (other as UpdateNameFragment).requireActivity().finish()
                Unit
            }
            2 -> {
                val view = other as AnchorInfoView
                // The request uses the view model's own anchorId, and the result goes to an
                // AnchorInfoCallback built on the same view.
                view.viewModel.getUserInfo(AnchorInfoCallback(view, 0), view.viewModel.anchorId)
                Unit
            }
            3 -> {
                // The flag is cleared before the initialized check, so it is reset even when login
                // is skipped.
                KvStore.putBoolean("key_delete_account", false)
                val activity = other as SplashActivity
                if (activity.initialized) {
                    vibrate()
                    activity.viewModel.login()
                }
                Unit
            }
            4 -> {
                val settings = other as Jsr305Settings
                // Entries come in order: global level, then migration level if set, then each
                // annotation override. For example, a global level plus one override gives two
                // strings, the second being "@" + annotation name + ":" + description.
                buildList {
                    add(settings.globalLevel.description)
                    val migrationLevel = settings.migrationLevel
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.description)
                    }
                    for (entry in settings.userDefinedLevelForSpecificAnnotation.entries) {
                        add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
                    }
                }.toTypedArray()
            }
            5 -> {
                // The retention argument is protected in JavaAnnotationDescriptor; allValueArguments
                // is the public map built from it: "value" to the matching AnnotationRetention entry,
                // or empty when the argument is not a known retention name.
                val descriptor = other as JavaRetentionAnnotationDescriptor
                descriptor.allValueArguments
            }
            6 -> {
                // Same for @Target: "allowedTargets" to the mapped targets, or an empty map.
                val descriptor = other as JavaTargetAnnotationDescriptor
                descriptor.allValueArguments
            }
            7 -> {
                val packageScope = other as JvmPackageScope
                // The package fragment and resolver context are private in JvmPackageScope, so they
                // are read through reflection like the option fields in kind 8.
                val packageFragment = JvmPackageScope::class.java.getDeclaredField("packageFragment")
                    .apply { isAccessible = true }.get(packageScope) as LazyJavaPackageFragment
                // getDeclaredField throws NoSuchFieldException at run time if no field of that
                // name exists. isAccessible must be set before get can read a private field.
                val context = JvmPackageScope::class.java.getDeclaredField("c")
                    .apply { isAccessible = true }.get(packageScope) as LazyJavaResolverContext
                // Builds one scope per binary class of the package fragment, skipping classes for
                // which the resolver returns null.
                val partScopes = ArrayList<MemberScope>()
                for (partClass in packageFragment.`getBinaryClasses$descriptors_jvm`().values) {
                    val partScope = context.components.deserializedDescriptorResolver.createKotlinPackagePartScope(packageFragment, partClass)
                    if (partScope != null) {
                        partScopes.add(partScope)
                    }
                }
                ScopeUtilsKt.listOfNonEmptyScopes(partScopes).toTypedArray<MemberScope>()
            }
            8 -> {
                // Renderer for function types: a locked copy of the renderer's options that also
                // leaves out the extension-function and context-parameter type annotations.
                val renderer = other as DescriptorRendererImpl
                // Works on a copy, so the source renderer's options stay unchanged.
                val copy = renderer.options.copy()
                // Adds the two names to the exclusions the copy already had instead of replacing
                // them.
                copy.excludedTypeAnnotationClasses = copy.excludedTypeAnnotationClasses + listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
                copy.lock()
                DescriptorRendererImpl(copy)
            }
            else -> {
                // Reached by every kind not matched above, including negative ones.
                val typeArgument = other as TypeProjection
                val type = typeArgument.type
                type
            }
        }
    }
}
