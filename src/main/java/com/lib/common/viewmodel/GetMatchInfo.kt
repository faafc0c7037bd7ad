package com.lib.common.viewmodel

import com.lib.common.http.API
import com.lib.common.utils.CommonParams

/**
 * 匹配页公共查询接口
 */
suspend fun MainViewModel.getMatchInfo() =
    API.getMatchPageInfo(CommonParams.buildRequestBody(mapOf("type" to 1)))
