/*
 * Requests the common config on the IO dispatcher only while TimeUtils holds no fileUrl, and saves
 * the data on the main thread when the code is 200.
 */
package com.lib.common.viewmodel

import app.common.DebugLog
import com.lib.common.http.API
import com.lib.common.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 载入公共配置
 */
suspend fun MainViewModel.fetchCommonConfig(): Result<Unit> = withContext(Dispatchers.IO) {
    // Exceptions from the request come back as a failed Result instead of being thrown.
    runCatching {
        DebugLog.logDebug(" -->  fileUrl =  ${TimeUtils.getFileUrl()}")
        // 本地已有 fileUrl 时不再请求配置
        if (TimeUtils.getFileUrl().isEmpty()) {
            val value = API.config()
            if (value.code == 200) {
                withContext(Dispatchers.Main) {
                    value.data?.let { TimeUtils.saveConfig(it) }
                }
            }
        }
    }
}
