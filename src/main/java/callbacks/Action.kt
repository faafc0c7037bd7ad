/*
 * A single-method interface, so a Kotlin lambda can be passed where an Action is expected.
 */
package callbacks

/** A callback without arguments, e.g. a dialog's confirm action. */
fun interface Action {
    fun invoke()
}
