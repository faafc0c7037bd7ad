/*
 * Declares the match module's Retrofit call that unfollows a user; its envelope carries a
 * FollowStatusBean.
 */
package com.lib.common.http.api.match

import com.lib.common.http.api.BaseData
import com.lib.common.http.api.user.FollowStatusBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Calls of the match module.
 */
interface MatchApi {
    @POST("/follow/remove")
    suspend fun followRemove(@Body body: RequestBody): BaseData<FollowStatusBean>
}
