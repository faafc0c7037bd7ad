/*
 * Thin suspend wrapper that forwards a request body to PayApi.createOrder.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.pay.PayApi
import com.lib.common.http.getAPI
import okhttp3.RequestBody

suspend fun createOrder(requestBody: RequestBody) = getAPI<PayApi>().createOrder(requestBody)
