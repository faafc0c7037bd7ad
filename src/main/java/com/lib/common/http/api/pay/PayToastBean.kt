/*
 * Holds a card count and a boolean toast flag.
 */
package com.lib.common.http.api.pay

data class PayToastBean(
    val card_num: Int,
    val toast: Boolean
)
