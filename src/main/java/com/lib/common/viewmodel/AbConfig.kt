package com.lib.common.viewmodel

import com.lib.common.http.ApiService

/**
 * A/B 配置
 */
suspend fun MainViewModel.abConfig() = ApiService.API.abConfig()
