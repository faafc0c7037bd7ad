package com.lib.mine.viewmodel

import com.lib.common.http.getAPI
import com.lib.common.utils.CommonParams

/**
 * Fetches profile data for the given uid; the request body carries only that one field.
 */
suspend fun userInfo(uid: Int) = getAPI().getUserInfo(
        CommonParams.buildRequestBody(
                mapOf(
                        "uid" to uid
                )
        ))
