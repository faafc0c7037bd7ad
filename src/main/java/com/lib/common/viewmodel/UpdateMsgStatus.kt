package com.lib.common.viewmodel

import com.lib.common.http.ApiService
import com.lib.common.utils.CommonParams

// 更新消息状态
suspend fun MainViewModel.updateMsgStatus(
    id: Int,
    status: Int
) = ApiService.API.updateMsgStatus(
    CommonParams.buildRequestBody(
        mapOf(
            "msg_id" to id,
            "msg_status" to status
        )
    )
)
