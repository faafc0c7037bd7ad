/*
 * Posts uid, plus the common params from buildRequestBody, to UserApi.getUserInfo and returns its
 * result.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.user.UserApi
import com.lib.common.http.getAPI
import com.lib.common.utils.buildRequestBody

suspend fun userInfoRequest(uid: Int) = run {
    val params = mapOf("uid" to uid)
    val json = params.buildRequestBody()
    getAPI<UserApi>().getUserInfo(json)
}
