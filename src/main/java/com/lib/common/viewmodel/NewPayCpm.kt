/*
 * Suspend wrapper that forwards a request body to PayApi.newPayCpm.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.pay.PayApi
import com.lib.common.http.getAPI
import okhttp3.RequestBody

suspend fun newPayCpm(requestBody: RequestBody) = getAPI<PayApi>().newPayCpm(requestBody)
