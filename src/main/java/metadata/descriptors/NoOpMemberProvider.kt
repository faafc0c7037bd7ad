/*
 * Contributes no synthetic members: every lookup of functions, constructors, nested class names or
 * companions returns an empty list. Only isVisibleFor depends on kind. Kind 1 shows every
 * declaration, and kinds 0 and 2 hide those carrying the excluded annotation, so DEFAULT_INSTANCE
 * and NO_OP_INSTANCE behave the same here.
 */
package metadata.descriptors

import app.sync.Annotated
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.b_2
import w9.DescriptorName

class NoOpMemberProvider(@JvmField val kind: Int) : SyntheticClassContributor, PlatformDeclarationFilter {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE: NoOpMemberProvider = NoOpMemberProvider(0)

        @JvmField
        val ALWAYS_TRUE_INSTANCE: NoOpMemberProvider = NoOpMemberProvider(1)

        @JvmField
        val NO_OP_INSTANCE: NoOpMemberProvider = NoOpMemberProvider(2)
    }

    override fun getFunctions(name: DescriptorName, classDescriptor: b_2): Collection<*> {
        return emptyList<Nothing>()
    }

    override fun getConstructors(classDescriptor: b_2): Collection<*> {
        return emptyList<Nothing>()
    }

    override fun getNestedClassNames(classDescriptor: b_2): Collection<*> {
        return emptyList<Nothing>()
    }

    override fun isVisibleFor(classDescriptor: b_2, declaration: Annotated): Boolean {
        // Any kind other than 1 takes the annotation check.
        when (kind) {
            1 -> return true
            else -> return !declaration.annotations.hasAnnotation(FilterConstants.EXCLUDED_ANNOTATION)
        }
    }

    override fun getCompanionObjects(classDescriptor: b_2): Collection<*> {
        return emptyList<Nothing>()
    }
}
