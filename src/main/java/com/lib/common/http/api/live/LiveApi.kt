/*
 * Declares the Retrofit endpoints for hosts, follows, calls and gifts. Each takes a ready-built
 * JSON RequestBody and returns the BaseData envelope, so callers check isSuccess before using
 * data, which may be null. The paths start with "/", so Retrofit resolves them from the server
 * root and drops any path part of the base URL.
 */
package com.lib.common.http.api.live

import com.lib.common.entity.LiveGiftInfo
import com.lib.common.http.api.BaseData
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.user.FollowStatusBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Hosts, calls and gifts in calls.
 */
interface LiveApi {
    /**
     * Returns host cards as a list of AnchorBean.
     */
    @POST("/anchor/list")
    suspend fun getAnchors(@Body body: RequestBody): BaseData<List<AnchorBean>>

    /**
     * Returns the current AnchorBean of each host asked about, read through AnchorApStatus.
     */
    @POST("/anchor/online_status")
    suspend fun getAnchorOnlineStatus(@Body body: RequestBody): BaseData<AnchorApStatus>

    /**
     * Returns a list of UserInfo records.
     */
    @POST("/follow/follows")
    suspend fun follows(@Body body: RequestBody): BaseData<List<UserInfo>>

    /**
     * Returns the follow state as a FollowStatusBean.
     */
    @POST("/follow/new")
    suspend fun followNew(@Body body: RequestBody): BaseData<FollowStatusBean>

    /**
     * The reply data is untyped, so callers should only look at the envelope's code.
     */
    @POST("/match/user_match_cancel")
    suspend fun userMatchCancel(@Body body: RequestBody): BaseData<Any>

    /** Starts a call (answer, call_from, source, click_id, click_from). */
    @POST("/video/call")
    suspend fun videoCall(@Body body: RequestBody): BaseData<ImBusinessBean.Data.VideoCallRespDTO>

    /** Polled while calling; carries the call once it was answered. */
    @POST("/video/ping")
    suspend fun videoPing(@Body body: RequestBody): BaseData<VideoPingData>

    /** Accepts an incoming call (call_id). */
    @POST("/video/answer")
    suspend fun answer(@Body body: RequestBody): BaseData<ImBusinessBean.Data.VideoAnswerRespDTO>

    /** Declines an incoming call (call_id). */
    @POST("/video/declined")
    suspend fun declined(@Body body: RequestBody): BaseData<UserInfo>

    /** Ends a call (call_id). */
    @POST("/video/hangup")
    suspend fun hangup(@Body body: RequestBody): BaseData<HangupBean>

    /** Reports a change of the connection quality (from, to, last_quality, current_quality). */
    @POST("/video/upload_quality")
    suspend fun uploadQuality(@Body body: RequestBody): BaseData<Any>

    /**
     * Data is typed as a nullable Any, so a reply with no data still decodes.
     */
    @POST("/video/first_remote_video_frame")
    suspend fun reportFirstRemoteVideoFrame(@Body body: RequestBody): BaseData<Any?>

    /** Buys a gift in a call or chat (call_id, receiver, gift_id, gift_cnt, scene). */
    @POST("/gift/purchase")
    suspend fun purchaseGift(@Body body: RequestBody): BaseData<LiveGiftInfo>
}
