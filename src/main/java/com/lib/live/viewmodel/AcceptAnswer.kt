/*
 * Posts the given body to LiveApi's answer call and returns its result.
 */
package com.lib.live.viewmodel

import com.lib.common.http.api.live.LiveApi
import com.lib.common.http.getAPI
import okhttp3.RequestBody

suspend fun acceptAnswer(body: RequestBody) = getAPI<LiveApi>().answer(body)
