/*
 * Holds call price choices plus the current price and level, returned by callPriceList.
 */
package com.lib.common.http.api.user

data class LvPriceListBean(
    val callPriceItems: List<CallPriceItem>,
    val currentCallPrice: Int,
    val currentLevel: Int
)
