/*
 * Maps a BaseData to Results. Code 200 succeeds with the data, or with an empty string cast to T
 * when data is null. Other codes fail with a NetworkError of code, message and data, and a thrown
 * exception fails with a NetworkError wrapping it.
 */
package com.lib.common.kotlin_ext

import com.lib.common.http.Errors
import com.lib.common.http.Results
import com.lib.common.http.api.BaseData

fun <T> processApiResponse(response: BaseData<T>): Results<T> {
    return try {
        if (response.code == 200) {
            if (response.data == null) {
                Results.success("") as Results<T>
            } else {
                Results.success(response.data!!)
            }
        } else {
            Results.failure(Errors.NetworkError(response.code, response.message, response.data))
        }
    } catch (e: Exception) {
        Results.failure(Errors.NetworkError(exception = e))
    }
}
