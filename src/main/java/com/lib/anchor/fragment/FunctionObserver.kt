/*
 * Adapts a plain function to the LiveData Observer interface: onChanged passes each value to the
 * wrapped function and drops its result. The kind value leads every method down branches that all
 * do the same thing. Equality and hash code depend only on the wrapped function, so two instances
 * holding the same function compare equal whatever their kind.
 */
package com.lib.anchor.fragment

import androidx.lifecycle.Observer

public final class FunctionObserver(private val function: (Any?) -> Any?, private val kind: Int) :
    Observer<Any?> {

    public override fun onChanged(obj: Any?): Unit {
        when (kind) {
            0 -> {
                function.invoke(obj)
                return
            }
            1 -> {
                function.invoke(obj)
                return
            }
            else -> {
                function.invoke(obj)
                return
            }
        }
    }

    public fun getFunction(): (Any?) -> Any? {
        when (kind) {
            0 -> {
                return function
            }
            1 -> {
                return function
            }
            else -> {
                return function
            }
        }
    }

    /**
     * Equality needs the other object to be a FunctionObserver and compares the functions with ==;
     * kind is never compared.
     */
    public override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                return other is Observer<*> && other is FunctionObserver &&
                        (this.function == (other as FunctionObserver).getFunction())
            }
            1 -> {
                return other is Observer<*> && other is FunctionObserver &&
                        (this.function == (other as FunctionObserver).getFunction())
            }
            else -> {
                return other is Observer<*> && other is FunctionObserver &&
                        (this.function == (other as FunctionObserver).getFunction())
            }
        }
    }

    /**
     * Hashing only the function keeps hashCode in step with equals, so equal observers give equal
     * hash codes.
     */
    public override fun hashCode(): Int {
        when (kind) {
            0 -> {
                return function.hashCode()
            }
            1 -> {
                return function.hashCode()
            }
            else -> {
                return function.hashCode()
            }
        }
    }
}
