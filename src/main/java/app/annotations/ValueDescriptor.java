/*
 * Describes what findAnnotation returns: a source element, Kotlin type, FqName class identifier
 * and an untyped argument map.
 */
package app.annotations;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ValueDescriptor {

    SourceElement source();

    KotlinType getType();

    FqName classId();

    Map arguments();

}
