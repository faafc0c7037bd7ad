package com.lib.common.viewmodel

import com.lib.common.http.API
import com.lib.common.utils.CommonParams

/**
 * 获取广告列表
 */
suspend fun MainViewModel.getBannerList() =
    API.getBanner(CommonParams.buildRequestBody(hashMapOf("scenes" to 2)))
