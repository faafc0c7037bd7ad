/*
 * Represents a call's state as loading, success with data, or failure.
 */
package com.lib.common.http.model.common

sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Failure(val exception: Throwable) : DataResult<Nothing>()
    object Loading : DataResult<Nothing>()
}
