/*
 * Describes an annotation by its fqName, a source resolved from the annotation, and a type
 * produced by invoking lazyType on each getType call.
 */
package app.annotation

open class LazyAnnotationDescriptor(
    c: p.F_2,
    annotation: d9.e?,
    val fqName: w9.c_2,
) : i9.f_2 {

    val source =
        annotation?.run { (c.b as j9.a_2).j.a(this) } ?: X8.O_2.a

    private val lazyType = L9.h_2(
        (c.b as j9.a_2).a as L9.i_2,
        I9.F_2(15, c, this@LazyAnnotationDescriptor)
    )

    val firstValue = annotation?.b()?.firstOrNull()

    final override fun a(): w9.c_2 = fqName

    /**
     * Empty by default; subclasses override this with their own argument map.
     */
    override fun b(): Map<*, *> = emptyMap<Any, Any>()

    final override fun d(): X8.O_2 = source

    final override fun getType(): M9.w_2 = lazyType() as M9.B_2

}
