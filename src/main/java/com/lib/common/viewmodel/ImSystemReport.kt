package com.lib.common.viewmodel

import com.lib.common.http.ApiService
import com.lib.common.http.api.live.ImReport
import com.lib.common.utils.CommonParams

/**
 * 上报im事件
 */
suspend fun MainViewModel.imSystemReport(
    reportBean:ImReport
) = ApiService.API.imSystemReport(
    CommonParams.buildRequestBody(
        mapOf(
            "call_id" to reportBean.callId,
            "event_id" to reportBean.eventId
        )
    )
)
