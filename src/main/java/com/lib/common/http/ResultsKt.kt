/*
 * Unwraps Success, or returns defaultValue on Failure; R may be a supertype of T.
 */
@file:JvmName("ResultsKt")

package com.lib.common.http

fun <R, T : R> Results<T>.getOrDefault(defaultValue: R): R {
    return when (this) {
        is Results.Failure -> defaultValue
        is Results.Success -> this.data
    }
}
