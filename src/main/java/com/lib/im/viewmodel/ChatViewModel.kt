/*
 * Wraps API calls for follow lists, user info, recommendation callbacks and video history, and
 * stores fetched simple user info. After a getSimpleUserInfo result, saveSimpleUserInfo writes to
 * the repository and cache, posts a list refresh, and updates the shared uidSet and userInfoJob.
 */
package com.lib.im.viewmodel

import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.database.respository.simpleUserInfoRepository
import com.lib.common.http.api.im.ImApi
import com.lib.common.http.api.live.LiveApi
import com.lib.common.http.api.user.UserApi
import com.lib.common.http.getAPI
import com.lib.common.manager.AppUserManager
import com.lib.common.utils.buildRequestBody
import com.lib.common.utils.Bus.EventBus
import kotlinx.coroutines.Job
import okhttp3.RequestBody

class ChatRequests {

    //获取用户的最近关注
    suspend fun follower(requestBody: RequestBody) =  getAPI<UserApi>().following(requestBody)

    /**
     * Goes to LiveApi.follows, while follower goes to UserApi.following.
     */
    suspend fun following(requestBody: RequestBody) =  getAPI<LiveApi>().follows(requestBody)

    //根据id获取用户信息
    suspend fun getSimpleUserInfo(uids : Set<Int>) = getAPI<ImApi>().getUserInfoSimple(buildRequestBody(mapOf("uids" to uids)))

    suspend fun saveSimpleUserInfo(data: List<SimpleUserInfo>?, uids: Set<Int>){
        // A null list does nothing, leaving uidSet and userInfoJob as they were.
        data?.let {
            simpleUserInfoRepository().insertOrUpdate(it)
            it.forEach {
                // Throws on an entry with a null UID, after the database write has already run.
                AppUserManager.simpleUserCache.put(it.UID!!, it)
            }
            EventBus.with<String>("event_refresh_simple_user_list").postGlobal("")
            // uidSet takes the requested uids, not the UIDs that came back.
            uidSet.clear()
            uidSet.addAll(uids.toList())
            userInfoJob = null
        }

    }

    suspend fun getUserInfo(uid : Int) = getAPI<UserApi>().getUserInfo(buildRequestBody(mapOf("uid" to uid)))


    //更新缓存和数据库中的用户简要信息
    suspend fun updateSimpleUserInfo(data: SimpleUserInfo)  {
        AppUserManager.simpleUserCache.put(data.UID!!, data)
        // The cache is updated before this event, so listeners read the new value.
        EventBus.with<Int>("event_refresh_user_status").postGlobal(data.UID!!)
        simpleUserInfoRepository().insertOrUpdate(data)
    }

    suspend fun callBackMessage(map: MutableMap<String, Int>) = getAPI<ImApi>().recommendCallback(buildRequestBody(map))

    val uidSet = mutableSetOf<Int>()

    /**
     * saveSimpleUserInfo sets this to null once a non-null result is stored.
     */
    var userInfoJob: Job? = null

    suspend fun videoHistory(requestBody: RequestBody) = getAPI<UserApi>().videoHistory(requestBody)

}
