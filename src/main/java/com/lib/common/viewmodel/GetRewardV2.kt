package com.lib.common.viewmodel

import com.lib.common.http.ApiService
import com.lib.common.utils.CommonParams

// 领取任务奖励
suspend fun MainViewModel.getRewardV2(ids: List<Int>) =
    ApiService.API.getSignRewardV2(CommonParams.buildRequestBody(mapOf("task_ids" to ids)))
