/*
 * Business error codes for running out of coins and running out of diamonds.
 */
package com.lib.common.http.model.common

object ErrorCodeConstants {

    //金币不足
    const val COIN_NOT_ENOUGH = 777

    //钻石不足
    const val DIAMOND_NOT_ENOUGH = 1001
}
