/*
 * Builds the same follow_uid body as followRequest, with common params, but posts it to
 * MatchApi.followRemove.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.match.MatchApi
import com.lib.common.http.getAPI
import com.lib.common.utils.buildRequestBody

suspend fun unFollowRequest(uid: Int) = run {
    val map = mapOf("follow_uid" to uid)
    val json = map.buildRequestBody()
    getAPI<MatchApi>().followRemove(json)
}
