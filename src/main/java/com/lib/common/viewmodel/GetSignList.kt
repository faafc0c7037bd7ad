package com.lib.common.viewmodel

import com.lib.common.http.ApiService
import com.lib.common.utils.CommonParams

// 查询任务列表
suspend fun MainViewModel.getSignList() =
    ApiService.API.getSigns(CommonParams.buildRequestBody(mapOf("scene" to 1)))
