/*
 * Adapts an (Any?) -> Boolean function to java.util.function.Predicate; test returns its result
 * for every kind.
 */
package com.lib.im

import java.util.function.Predicate

class FunctionPredicate(
    private val function: (Any?) -> Boolean,
    private val kind: Int,
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return when (kind) {
            0 -> function.invoke(t)
            else -> (function.invoke(t))
        }
    }
}
