package com.lib.common.http.api.pay

/**
 * What the user is buying and from where; kept in [orderInfo] while the payment runs, so the
 * purchase reports can be sent once the server confirms it. [orderNo] is filled in when the order
 * was created.
 */
data class CreateOrderInfo(
    val productId: String,
    val fromSource: String,
    val paymentType: String,
    val actionUid: String,
    val payType: String,
    val price: String,
    val botType: String,
    var orderNo: String,
    val isVip: Boolean,
    val isSubscription: Boolean,
    val isRobot: Boolean,
    val isSystemMatch: Boolean,
    val isSystemCall: Boolean,
    val extra: String
)

/** The order being paid now, null before the first one. */
var orderInfo: CreateOrderInfo? = null
