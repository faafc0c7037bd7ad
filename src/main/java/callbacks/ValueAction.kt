/*
 * A single-method interface, so a lambda taking the value can be passed directly.
 */
package callbacks

/** A callback taking one value, e.g. the text an input dialog confirms. */
fun interface ValueAction<T> {
    fun invoke(value: T)
}
