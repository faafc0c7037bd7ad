package com.lib.common.viewmodel

import com.lib.common.http.ApiService
import com.lib.common.utils.CommonParams

/**
 * FCM token上报
 */
suspend fun MainViewModel.setToken(pkg: String, token: String) =
    ApiService.API.reportFcmToken(
        CommonParams.buildRequestBody(
            mapOf("pkg" to pkg, "token" to token)
        )
    )
