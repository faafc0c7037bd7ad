package com.lib.mine.fragment

import builtins.StandardFqNames
import com.lib.common.kotlin_ext.postEvent
import com.lib.mine.widget.AnchorInfoCallback
import com.lib.mine.widget.AnchorInfoView
import com.selretor.meet.SplashActivity
import com.selretor.meet.SplashNavigator
import constants.EnumConstantValue
import deserialization.PackagePartScope
import javaannotations.AnnotationArgumentNames
import javaannotations.AnnotationTargetMapper
import javaannotations.RetentionAnnotationDescriptor
import javaannotations.TargetAnnotationDescriptor
import javapackages.JavaPackageScope
import javaresolve.ResolverComponents
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import names.ClassIdentifier
import names.SimpleName
import nullability.ReportLevelSettings
import reflectjava.ArrayAnnotationArgument
import reflectjava.EnumAnnotationArgument
import rendering.OptionProperty
import rendering.RenderOptions
import rendering.Renderer
import scopes.Scope
import scopeutils.ScopeCollections
import app.common.KvStore
import types.TypeArgument

// Function whose body is chosen by kind
class SwitchedFunction0(val other: Any?, val kind: Int) : () -> Any? {
    /**
     * Kind picks the body; every branch returns a value, Unit for side-effect-only kinds.
     */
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
                view.commonViewModel.requestAnchorInfo(view.viewModel.anchorId, AnchorInfoCallback(view, 0))
                Unit
            }
            3 -> {
                // The flag is cleared even when navigation does not happen.
                KvStore.putBoolean("key_delete_account", false)
                val activity = other as SplashActivity
                // Navigation and the event post run only when the activity is ready; otherwise
                // only the flag is reset.
                if (activity.readyToNavigate) {
                    postEvent(7, 0L)
                    SplashNavigator.navigate(activity.navigationTarget())
                }
                Unit
            }
            4 -> {
                val settings = other as ReportLevelSettings
                // Builds global level, then optional migration level, then one "@name:level" entry
                // per annotation.
                buildList {
                    add(settings.globalLevel.description)
                    val migrationLevel = settings.migrationLevel
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.description)
                    }
                    for (entry in settings.annotationLevels.entries) {
                        add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
                    }
                }.toTypedArray()
            }
            5 -> {
                val descriptor = other as RetentionAnnotationDescriptor
                val argument = descriptor.firstArgument
                // Only an enum argument can name a retention; any other argument yields an empty
                // map.
                val enumArgument = if (argument is EnumAnnotationArgument) argument else null
                val retention = if (enumArgument != null) {
                    // Unknown retention names map to null, also giving an empty map.
                    AnnotationTargetMapper.retentions[SimpleName.identifier(enumArgument.value.name).asString()] as KotlinRetention?
                } else {
                    null
                }
                val enumValue = if (retention != null) {
                    val fqName = StandardFqNames.annotationRetention
                    val parent = fqName.parent()
                    // The class id is split from the retention annotation's fully qualified name
                    // into package and short name.
                    val classId = ClassIdentifier(parent, fqName.shortName())
                    EnumConstantValue(classId, SimpleName.identifier(retention.name))
                } else {
                    null
                }
                if (enumValue != null) {
                    mapOf(AnnotationArgumentNames.retentionArgument to enumValue)
                } else {
                    emptyMap()
                }
            }
            6 -> {
                val descriptor = other as TargetAnnotationDescriptor
                val argument = descriptor.firstArgument
                // An array argument maps all its elements; a single enum is wrapped as a one-item
                // list; anything else gives an empty map.
                val targets = if (argument is ArrayAnnotationArgument) {
                    AnnotationTargetMapper.mapTargets(argument.elements())
                } else if (argument is EnumAnnotationArgument) {
                    AnnotationTargetMapper.mapTargets(listOf(argument))
                } else {
                    null
                }
                if (targets != null) {
                    mapOf(AnnotationArgumentNames.targetArgument to targets)
                } else {
                    emptyMap()
                }
            }
            7 -> {
                val packageScope = other as JavaPackageScope
                val packageFragment = packageScope.packageFragment
                val partScopes = ArrayList<PackagePartScope>()
                // Parts whose scope cannot be created are skipped rather than failing the package.
                for (partClass in packageFragment.binaryClasses.values) {
                    val partScope = (packageScope.context.components as ResolverComponents).descriptorResolver.createPartScope(packageFragment, partClass)
                    if (partScope != null) {
                        partScopes.add(partScope)
                    }
                }
                ScopeCollections.nonEmpty(partScopes).toTypedArray<Scope>()
            }
            8 -> {
                // Copies every non-static option property into a fresh options object
                val renderer = other as Renderer
                val options = renderer.options
                val copy = RenderOptions()
                for (field in RenderOptions::class.java.declaredFields) {
                    // Modifier bit 8 is static, so only instance fields are copied.
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        // Fields that are not option properties are skipped.
                        val property = field.get(options) as? OptionProperty ?: continue
                        val name = field.name
                        name.startsWith("is")
                        val ownerClass = RenderOptions::class
                        val propertyName = field.name
                        var getterName = field.name
                        if (getterName.length > 0) {
                            getterName = Character.toUpperCase(getterName[0]).toString() + getterName.substring(1)
                        }
                        PropertyReference1Impl(ownerClass, propertyName, "get" + getterName)
                        // Each copied property starts at its initial value bound to the copy, not
                        // the source's current value.
                        field.set(copy, OptionProperty(property.initialValue, copy))
                    }
                }
                // Both function-type annotations are added on top of whatever the fresh options
                // already exclude.
                copy.excludedAnnotations = copy.excludedAnnotations + listOf(StandardFqNames.extensionFunctionTypeAnnotation, StandardFqNames.contextFunctionTypeAnnotation)
                // Options are locked only after all edits, since later changes to a locked object
                // are meant to be refused.
                copy.locked = true
                Renderer(copy)
            }
            else -> {
                val typeArgument = other as TypeArgument
                val type = typeArgument.type
                type
            }
        }
    }
}
