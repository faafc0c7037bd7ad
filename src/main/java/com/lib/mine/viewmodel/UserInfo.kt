/*
 * Fetches a user's profile through UserApi, posting the uid in a request body built by
 * CommonParams.
 */
package com.lib.mine.viewmodel

import com.lib.common.http.getAPI
import com.lib.common.http.api.user.UserApi
import com.lib.common.utils.CommonParams

suspend fun userInfo(uid: Int) = getAPI<UserApi>().getUserInfo(
        CommonParams.buildRequestBody(
                mapOf(
                        "uid" to uid
                )
        ))
