/*
 * Declares an iterable annotation set that can be checked for emptiness or searched by FqName.
 */
package app.annotations;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface Annotations extends Iterable, KMappedMarker {
    boolean hasAnnotation(FqName fqName);

    ValueDescriptor findAnnotation(FqName fqName);

    boolean isEmpty();
}
