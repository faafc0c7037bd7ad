/*
 * Merges a list of scope contributors into one by passing each call to every delegate in list
 * order. The contribute methods let each delegate append into the same caller-supplied result
 * list. The get methods concatenate each delegate's returned list into a fresh one, and
 * decorateProperty chains the delegates so each receives the previous one's output.
 */
package composite

import descriptor.ClassDescriptor
import descriptorimpl.PropertyDescriptor
import lazydescriptor.LazyClassDescriptor
import resolve.ViewModelLazy
import naming.DescriptorName

import java.util.ArrayList

/**
 * With an empty list, contribute calls leave result unchanged, get calls return an empty list, and
 * decorateProperty returns its input as is.
 */
class CompositeScopeContributor(inner: List<ScopeContributor>) : ScopeContributor {

    val delegates: List<ScopeContributor> = inner

    override fun contributeClassNames(thisDescriptor: ClassDescriptor, result: ArrayList<Any?>, c: ViewModelLazy) {
        for (delegate in delegates) {
            delegate.contributeClassNames(thisDescriptor, result, c)
        }
    }

    override fun contributeFunctions(thisDescriptor: ClassDescriptor, name: DescriptorName, result: ArrayList<Any?>, c: ViewModelLazy) {
        for (delegate in delegates) {
            delegate.contributeFunctions(thisDescriptor, name, result, c)
        }
    }

    override fun contributeSecondaryFunctions(thisDescriptor: ClassDescriptor, name: DescriptorName, result: MutableList<Any?>, c: ViewModelLazy) {
        for (delegate in delegates) {
            delegate.contributeSecondaryFunctions(thisDescriptor, name, result, c)
        }
    }

    override fun contributeProperties(thisDescriptor: LazyClassDescriptor, name: DescriptorName, result: ArrayList<Any?>, c: ViewModelLazy) {
        for (delegate in delegates) {
            delegate.contributeProperties(thisDescriptor, name, result, c)
        }
    }

    /**
     * Entries that several delegates return are all kept, since addAll appends without removing
     * duplicates.
     */
    override fun getFunctions(thisDescriptor: ClassDescriptor, c: ViewModelLazy): ArrayList<Any?> {
        val result = arrayListOf<Any?>()
        for (delegate in delegates) {
            result.addAll(delegate.getFunctions(thisDescriptor, c))
        }
        return result
    }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor, c: ViewModelLazy): ArrayList<Any?> {
        val result = arrayListOf<Any?>()
        for (delegate in delegates) {
            result.addAll(delegate.getFunctionNames(thisDescriptor, c))
        }
        return result
    }

    override fun getPropertyNames(thisDescriptor: LazyClassDescriptor, c: ViewModelLazy): ArrayList<Any?> {
        val result = arrayListOf<Any?>()
        for (delegate in delegates) {
            result.addAll(delegate.getPropertyNames(thisDescriptor, c))
        }
        return result
    }

    /**
     * Example: with delegates A then B, the result is B.decorateProperty(thisDescriptor,
     * A.decorateProperty(thisDescriptor, p, c), c), so reordering the list can change the outcome.
     */
    override fun decorateProperty(thisDescriptor: ClassDescriptor, propertyDescriptor: PropertyDescriptor, c: ViewModelLazy): PropertyDescriptor {
        var decorated = propertyDescriptor
        for (delegate in delegates) {
            decorated = delegate.decorateProperty(thisDescriptor, decorated, c)
        }
        return decorated
    }
}
