/*
 * Wraps uid as follow_uid, adds the common params through buildRequestBody and posts the body to
 * LiveApi.followNew.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.live.LiveApi
import com.lib.common.http.getAPI
import com.lib.common.utils.buildRequestBody

suspend fun followRequest(uid: Int) = run {
    val map = mapOf("follow_uid" to uid)
    val json = map.buildRequestBody()
    getAPI<LiveApi>().followNew(json)
}
