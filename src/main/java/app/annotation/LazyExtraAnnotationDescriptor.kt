/*
 * Fixes fqName to U8.n_2.w and gets its argument map from SwitchedFunction0(this, 5) via L9.h_2.
 */
package app.annotation

import com.lib.mine.fragment.SwitchedFunction0

class LazyExtraAnnotationDescriptor(
    annotation: d9.e, c: p.F_2
) : LazyAnnotationDescriptor(c, annotation, U8.n_2.w) {

    private val lazyArguments = L9.h_2((c.b as j9.a_2).a as L9.i_2, SwitchedFunction0(this, 5))

    override fun b(): Map<*, *> = lazyArguments() as Map<*, *>

}
