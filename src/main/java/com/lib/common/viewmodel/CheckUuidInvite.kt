package com.lib.common.viewmodel

import com.lib.common.http.API
import okhttp3.RequestBody

/**
 * uuid 后台查询上级邀请码
 */
suspend fun checkUuidInvite(requestBody: RequestBody) = API.checkUuidInvite(requestBody)
