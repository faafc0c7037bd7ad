package com.lib.common.viewmodel

import com.lib.common.http.API
import com.lib.common.utils.CommonParams

// 获取数字人
suspend fun MainViewModel.getMatchRobot() =
    API.robotList(CommonParams.buildRequestBody(mapOf( "type" to 1)))
