/*
 * Suspend wrapper that forwards a request body to PayApi.newPayVipPkg.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.pay.PayApi
import com.lib.common.http.getAPI
import okhttp3.RequestBody

suspend fun newPayVipPkg(requestBody: RequestBody) = getAPI<PayApi>().newPayVipPkg(requestBody)
