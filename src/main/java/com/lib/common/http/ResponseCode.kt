package com.lib.common.http

/**
 * 接口状态码
 */
object ResponseCode {

    /**
     * "You don't have enough diamonds"
     */
    const val DIAMOND_NOT_ENOUGH = 1001
}
