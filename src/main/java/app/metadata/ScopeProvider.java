package app.metadata;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import functions.ActionCallback;
import descriptors.ClassifierDescriptor;
import naming.DescriptorName;

public interface ScopeProvider {

    /**
     * Looks up a classifier by name; location is handed on to the lookup.
     */
    ClassifierDescriptor getContributedClassifier(DescriptorName name, NoLookupLocation location);

    /**
     * Returns the descriptors that match the given kind and pass nameFilter.
     */
    Collection getContributedDescriptors(DescriptorKind kind, ActionCallback nameFilter);
}
