/*
 * A no-argument function whose body is picked by kind at each call. Target, first and second are
 * fixed at construction and cast only when that body runs.
 */
package handlers

import com.lib.mine.widget.PayMethodView

/**
 * One of the minifier's merged lambda classes (the app's own code): the kind picks the body.
 * Kind 3 runs when a PayMethodView's selection overlay has finished sliding: it redraws the
 * slot icons for the given pay methods and their icon urls.
 */
class PredicateWrapper(
    private val target: Any,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {

    /**
     * Suppresses the warning from the two List<String> casts, whose element types cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            3 -> (target as PayMethodView).setImageIcon(first as List<String>, second as List<String>)
            else -> throw IllegalStateException("PredicateWrapper kind $kind has no body")
        }
        return Unit
    }
}
