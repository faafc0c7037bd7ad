package app.annotations;

import markers.Marker;

import names.FqName;

/**
 * Iterating yields the annotations this container holds.
 */
public interface Annotations extends Iterable, Marker {
    boolean hasAnnotation(FqName fqName);

    /**
     * Lookup by fully qualified name; see the implementation for the result when nothing matches.
     */
    ValueDescriptor findAnnotation(FqName fqName);

    boolean isEmpty();
}
