/*
 * Suspend wrapper that forwards a request body to PayApi.vipToast.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.pay.PayApi
import com.lib.common.http.getAPI
import okhttp3.RequestBody

suspend fun vipToast(requestBody: RequestBody) = getAPI<PayApi>().vipToast(requestBody)
