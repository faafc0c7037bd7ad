/*
 * Exposes Kotlin's own empty descriptor Annotations, not this package's interface, as one shared
 * constant.
 */
package app.annotations;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public final class AnnotationsHolder {
    public static final Annotations empty = Annotations.Companion.getEMPTY();
}
