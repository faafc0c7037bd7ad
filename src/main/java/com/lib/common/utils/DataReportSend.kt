/*
 * Sends one report map as a JSON request body through MainApi.dataReport and reports the outcome
 * through the optional callbacks.
 */
package com.lib.common.utils

import com.lib.common.http.getAPI
import com.lib.common.http.api.main.MainApi
import app.common.DebugLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Callbacks run in the caller's coroutine context, which is IO when called from reportPayload.
 */
suspend fun sendReport(params: HashMap<String, Any>, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) {
    try {
        val res = getAPI<MainApi>().dataReport(
            com.blankj.utilcode.util.GsonUtils.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
        // Only response code 200 counts as success; any other code calls onFail.
        if (res.code == 200) {
            // 上报成功
            onSuccess?.invoke()
            DebugLog.logDebug("DataReportUtil actionEvent:${params["action"]},params ${params} success")
        } else {
            // 上报失败
            onFail?.invoke()
            DebugLog.logDebug("DataReportUtil actionEvent:${params["action"]},params ${params}  fail")

        }
    } catch (ex: Throwable) {
        // A thrown request calls neither callback.
        ex.printStackTrace()
    }
}
