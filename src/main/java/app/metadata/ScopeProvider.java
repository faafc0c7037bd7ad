/*
 * Base lookup contract: finds one classifier by name and lookup location, or collects descriptors
 * that match a kind filter and a name predicate given as a Kotlin Function1.
 */
package app.metadata;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

public interface ScopeProvider {

    ClassifierDescriptor getContributedClassifier(Name name, NoLookupLocation location);

    Collection getContributedDescriptors(DescriptorKindFilter kind, Function1 nameFilter);
}
