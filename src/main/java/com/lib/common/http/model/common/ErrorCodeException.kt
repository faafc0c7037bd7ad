package com.lib.common.http.model.common

/**
 * 带业务错误码的异常
 */
data class ErrorCodeException(
    val code: Int,
    override val message: String
) : Throwable(message)
