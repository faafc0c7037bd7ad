/*
 * Declares the Retrofit calls shared across the app: configuration, reports, push, sign-in,
 * invites, banners, gifts, robots, matching and profile edits. Each is a suspend function that
 * returns the parsed BaseData envelope. The code inside the envelope is separate from the HTTP
 * status, so callers still check it; ImRemoteSource treats only 200 as success. Calls without a
 * body parameter send no request content of their own. Every path starts with a slash, so Retrofit
 * resolves it against the host of the base URL and drops any path the base URL has.
 */
package com.lib.common.http.api.main

import com.lib.common.entity.ImBannerListEntity
import com.lib.common.http.api.BaseData
import com.lib.common.http.api.live.AnchorMatchData
import com.lib.common.http.api.live.LiveGiftListBean
import com.lib.common.http.api.live.UserMatchData
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.sign.SignData
import com.lib.common.http.api.sign.SignRewardDataV2
import com.lib.common.http.api.user.AnchorExtBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app-wide calls, reached through ApiService.API / API. Every endpoint is POST; the bodies are
 * built with CommonParams.buildRequestBody.
 */
interface MainApi {
    /**
     * The answer holds the MainConfigBean that sets up uploads, the IM key and the match entry.
     */
    @POST("/other/config")
    suspend fun config(): BaseData<MainConfigBean>

    @POST("/other/ab_config")
    suspend fun abConfig(): BaseData<ABConfigBean>

    @POST("/other/server_time")
    suspend fun getServerTime(): BaseData<ServerTimeRes>

    @POST("/other/report")
    suspend fun otherReport(@Body body: RequestBody): BaseData<Any>

    @POST("/other/data_report")
    suspend fun dataReport(@Body body: RequestBody): BaseData<Any>

    @POST("/user/update_user_channel")
    suspend fun updateUserChannel(@Body body: RequestBody): BaseData<Any>

    @POST("/user/update_permission")
    suspend fun updatePermission(@Body body: RequestBody): BaseData<Any>

    @POST("/push/background_push")
    suspend fun backgroundPush(@Body body: RequestBody): BaseData<Any>

    @POST("/push/report_token")
    suspend fun reportFcmToken(@Body body: RequestBody): BaseData<Any>

    @POST("/push/update_msg_status")
    suspend fun updateMsgStatus(@Body body: RequestBody): BaseData<Any>

    @POST("/im/system_report")
    suspend fun imSystemReport(@Body body: RequestBody): BaseData<Any>

    /** Asks for a robot (source type, robot slot, optional text) to message a user. */
    @POST("/im/normal_robot")
    suspend fun sendNormalRobot(@Body body: RequestBody): BaseData<Any>

    @POST("/task/get_signs")
    suspend fun getSigns(@Body body: RequestBody): BaseData<SignData>

    @POST("/task/get_sign_reward_v2")
    suspend fun getSignRewardV2(@Body body: RequestBody): BaseData<SignRewardDataV2>

    @POST("/invite/check_invite")
    suspend fun checkInvite(@Body body: RequestBody): BaseData<Any>

    @POST("/invite/check_uuid_invite")
    suspend fun checkUuidInvite(@Body body: RequestBody): BaseData<Any>

    @POST("/banner/list")
    suspend fun getBanner(@Body body: RequestBody): BaseData<ImBannerListEntity>

    @POST("/gift/list")
    suspend fun getGifts(@Body body: RequestBody): BaseData<LiveGiftListBean>

    /**
     * Answers with whole UserInfo records. Their isRobot flag is what toCallCommon turns into the
     * "bot" target.
     */
    @POST("/robot/list")
    suspend fun robotList(@Body body: RequestBody): BaseData<List<UserInfo>>

    @POST("/match/page_info")
    suspend fun getMatchPageInfo(@Body body: RequestBody): BaseData<MatchPageInfoBean>

    /**
     * userMatchCancel is the counterpart of this call for users; hosts use the anchorMatchCall and
     * anchorMatchCancel pair instead.
     */
    @POST("/match/user_match_call")
    suspend fun userMatchCall(@Body body: RequestBody): BaseData<UserMatchData>

    @POST("/match/user_match_cancel")
    suspend fun userMatchCancel(@Body body: RequestBody): BaseData<Any>

    @POST("/match/anchor_match_call")
    suspend fun anchorMatchCall(@Body body: RequestBody): BaseData<AnchorMatchData>

    @POST("/match/anchor_match_cancel")
    suspend fun anchorMatchCancel(@Body body: RequestBody): BaseData<Any>

    @POST("/video/recommend_enter")
    suspend fun recommendEnter(@Body body: RequestBody): BaseData<Any>

    /**
     * Loads the user's own record and sends no request content.
     */
    @POST("/user/my_info")
    suspend fun getMyUserInfo(): BaseData<UserInfo>

    @POST("/anchor/get_anchor_ext")
    suspend fun getAnchorExt(): BaseData<AnchorExtBean>

    /**
     * Each profile edit answers with a UserInfo, so the caller can take the new record from the
     * reply instead of loading it again.
     */
    @POST("/user/update_user_birthday")
    suspend fun updateBirthday(@Body body: RequestBody): BaseData<UserInfo>

    @POST("/user/update_user_nickname")
    suspend fun updateNickName(@Body body: RequestBody): BaseData<UserInfo>

    @POST("/user/update_user_introduce")
    suspend fun updateBio(@Body body: RequestBody): BaseData<UserInfo>
}
