/*
 * Fixes fqName to U8.n_2.m and takes its argument map from EmptyArgumentsProvider via L9.h_2.
 */
package app.annotation

class LazyArgsAnnotationDescriptor(
    annotation: d9.e?, c: p.F_2
) : LazyAnnotationDescriptor(c, annotation, U8.n_2.m) {

    private val lazyArguments = L9.h_2((c.b as j9.a_2).a as L9.i_2, EmptyArgumentsProvider)

    override fun b(): Map<*, *> = lazyArguments() as Map<*, *>

}
