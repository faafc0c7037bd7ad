/*
 * Awaits fetchCommonConfig, whose errors come back as a Result, so onFinish still runs after a
 * failed request.
 */
package com.lib.common.viewmodel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 公共配置
 */
suspend fun MainViewModel.requestCombine(
    onFinish: () -> Unit
) = coroutineScope {
    // 1. 配置接口
    val commonJob = async {
        fetchCommonConfig()
    }
    // 等待配置请求完成
    commonJob.await()
    // 完成后的回调
    onFinish.invoke()
}
