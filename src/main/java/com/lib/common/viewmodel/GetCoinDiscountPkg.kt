/*
 * Suspend wrapper around PayApi.newPayCpm, the same call that newPayCpm makes.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.pay.PayApi
import com.lib.common.http.getAPI
import okhttp3.RequestBody

suspend fun getCoinDiscountPkg(requestBody: RequestBody) = getAPI<PayApi>().newPayCpm(requestBody)
