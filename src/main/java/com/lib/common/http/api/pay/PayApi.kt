/*
 * Declares the Retrofit calls of the purchase flow: list packages, decide whether to prompt the
 * VIP offer, create an order, then validate a Google Play purchase. Each call returns the BaseData
 * envelope, and callers must check its code.
 */
package com.lib.common.http.api.pay

import com.lib.common.http.api.BaseData
import com.lib.common.http.api.user.PayOrderBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Coin and VIP purchases.
 */
interface PayApi {
    /** The coin packages with their pay ways. */
    @POST("/pay/new_cpm")
    suspend fun newPayCpm(@Body body: RequestBody): BaseData<List<PayData>>

    /** The VIP packages with their pay ways. */
    @POST("/pay/new_vip_pkg")
    suspend fun newPayVipPkg(@Body body: RequestBody): BaseData<List<PayData>>

    /** Whether to prompt the VIP offer. */
    @POST("/pay/vip_toast")
    suspend fun vipToast(@Body body: RequestBody): BaseData<PayToastBean>

    /**
     * The pay type in the reply picks the payment route described in CreateOrderData.
     */
    @POST("/pay/create_order")
    suspend fun createOrder(@Body body: RequestBody): BaseData<CreateOrderData>

    /** Checks a Google Play purchase (order_id, transaction_id, receipt_string). */
    @POST("/pay/validate")
    suspend fun validate(@Body body: RequestBody): BaseData<PayOrderBean>
}
