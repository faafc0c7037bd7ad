package com.lib.common.entity

/**
 * Posted when a call to an anchor could not start for lack of coins: the balance at that moment
 * and the anchor's uid.
 */
data class CallAnchorFinishPurchaseEvent(
    val userCoin: Int,
    val uid: Int
)
