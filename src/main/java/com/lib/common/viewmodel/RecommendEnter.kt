/*
 * Wraps the caller's map with CommonParams.buildRequestBody, posts it, and returns the raw
 * response unchanged.
 */
package com.lib.common.viewmodel

import com.lib.common.http.API
import com.lib.common.http.api.BaseData
import com.lib.common.utils.CommonParams

/**
 * 推荐位进入通话房
 */
suspend fun MainViewModel.recommendEnter(hashMap: Map<String, Any>): BaseData<Any> {
    return API.recommendEnter(
        CommonParams.buildRequestBody(
            hashMap
        )
    )
}
