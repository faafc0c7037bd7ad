/*
 * Fetches the given user's private videos through UserApi, posting the uid in a CommonParams
 * request body.
 */
package com.lib.mine.viewmodel

import com.lib.common.http.getAPI
import com.lib.common.http.api.user.UserApi
import com.lib.common.utils.CommonParams

suspend fun userPrivateVideos(uid: Int) = getAPI<UserApi>().userPrivateVideos(
        CommonParams.buildRequestBody(
                mapOf(
                        "uid" to uid
                )
        ))
