package com.lib.common.http.api.pay

import com.google.gson.annotations.SerializedName

/**
 * Reply of PayApi.createOrder: the new order's id and how to pay it. payType "UPI" offers the
 * [payment] apps; otherwise the web cashier at [cashierUrl] is opened (Google Play orders go to the
 * billing screen with [orderId]).
 */
data class CreateOrderData(
    @SerializedName("OrderID")
    val orderId: String = "",
    @SerializedName("PayType")
    val payType: String? = null,
    @SerializedName("Payment")
    val payment: List<Payment>? = null,
    @SerializedName("CashierUrl")
    val cashierUrl: String = ""
)
