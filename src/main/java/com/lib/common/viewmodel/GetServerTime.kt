package com.lib.common.viewmodel

import com.lib.common.http.ApiService

/**
 * 获取服务器时间
 */
suspend fun MainViewModel.getServerTime() = ApiService.API.getServerTime()
