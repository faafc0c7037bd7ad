/*
 * Reports whether notification permission is currently granted, sending permission as 1 when it is
 * and 0 otherwise, and returns the server response.
 */
package com.lib.common.viewmodel

import app.AppContext
import com.lib.common.http.ApiService
import com.lib.common.http.api.BaseData
import com.lib.common.utils.CommonParams
import com.lib.common.utils.NotificationPermissionHelper

// 权限状态更新：0-无，1-有
suspend fun MainViewModel.updatePermission(): BaseData<Any> {
    val notificationEnabled = NotificationPermissionHelper.notificationEnabled
    val cEnable =
        if (NotificationPermissionHelper.hasNotificationPermission(AppContext.getContext())) 1 else 0
    return ApiService.API.updatePermission(CommonParams.buildRequestBody(mapOf("permission" to cEnable)))
}
