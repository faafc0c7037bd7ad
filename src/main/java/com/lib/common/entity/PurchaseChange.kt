package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * IM notice of a finished purchase (Data.PaidProduct). productScenes 4 is the limited-time offer.
 */
data class PurchaseChange(
    @SerializedName("ProductID")
    val productId: String = "",
    @SerializedName("Price")
    val price: String = "",
    @SerializedName("Channel")
    val channel: String = "",
    @SerializedName("Dollar")
    val dollar: Float = 0f,
    @SerializedName("IsNewUser")
    val is_new_user: Boolean = false,
    @SerializedName("OrderNo")
    val order_no: String = "",
    @SerializedName("ProductScenes")
    val productScenes: Int = 0
)
