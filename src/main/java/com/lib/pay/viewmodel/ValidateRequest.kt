/*
 * Sends the given request body to the pay API's validate call and suspends until it returns.
 */
package com.lib.pay.viewmodel

import com.lib.common.http.getAPI
import com.lib.common.http.api.pay.PayApi
import okhttp3.RequestBody

suspend fun validateRequest(requestBody: RequestBody) = getAPI<PayApi>().validate(requestBody)
