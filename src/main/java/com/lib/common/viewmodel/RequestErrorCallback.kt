package com.lib.common.viewmodel

import com.lib.common.http.Errors

/**
 * Error handler of a request that only needs to know it failed; [kind] tells the requests apart
 * (6 refusing a call, 7 hanging up). Either way [onError] runs.
 */
class RequestErrorCallback(private val kind: Int, private val onError: () -> Any?) : (Errors.NetworkError) -> Unit {
    override fun invoke(error: Errors.NetworkError) {
        onError()
    }
}
