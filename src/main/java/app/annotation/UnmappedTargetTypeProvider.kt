/*
 * Maps a module to the type of the a9.T_2 that k3.e.u returns for U8.n_2.t, or to an
 * UNMAPPED_ANNOTATION_TARGET_TYPE error type when that is null.
 */
package app.annotation

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

object UnmappedTargetTypeProvider : (X8.y_2) -> M9.w_2 {
    override fun invoke(module: X8.y_2): M9.w_2 = with(module) {
        val targetClass = k3.e.u(AnnotationParameterNames.parameterName, h().i(U8.n_2.t))
        (targetClass as a9.T_2?)?.type
            ?: O9.i_2.c(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
