/*
 * Holds a value or a Throwable; Failure extends Results<Nothing>, so covariance lets it stand for
 * any Results<T>.
 */
package com.lib.common.http

sealed class Results<out T> {
    companion object {
        fun <T> success(result: T): Results<T> = Success(result)
        fun <T> failure(error: Throwable): Results<T> = Failure(error)
    }

    data class Success<T>(val data: T) : Results<T>()
    data class Failure(val error: Throwable) : Results<Nothing>()
}
