package com.lib.common.viewmodel

import com.lib.common.http.ApiService
import com.lib.common.utils.CommonParams

// 拉起后台请求
suspend fun MainViewModel.backgroundPush() =
    ApiService.API.backgroundPush(CommonParams.buildRequestBody(HashMap<String, Any>()))
