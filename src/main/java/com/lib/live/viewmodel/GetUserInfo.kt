/*
 * Fetches a user's info, wrapping the uid in a CommonParams request body.
 */
package com.lib.live.viewmodel

import com.lib.common.http.api.user.UserApi
import com.lib.common.http.getAPI
import com.lib.common.utils.CommonParams

suspend fun getUserInfo(uid: Int) =
    getAPI<UserApi>().getUserInfo(CommonParams.buildRequestBody(mapOf("uid" to uid)))
