package com.lib.common.http.api.im

import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.http.api.BaseData
import com.lib.common.http.model.response.SendIMMessageResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Chat related calls.
 */
interface ImApi {
    /** Short records (name, avatar, state) of the users in "uids". */
    @POST("/user/get_user_info_simple")
    suspend fun getUserInfoSimple(@Body body: RequestBody): BaseData<List<SimpleUserInfo>>

    /** Tells the server the user answered a recommended (robot) message: group_id, sender_id, order. */
    @POST("/im/recommend_callback")
    suspend fun recommendCallback(@Body body: RequestBody): BaseData<Any>

    /** Sends a chat message (SendIMMessageParams as JSON). */
    @POST("/im/send_message")
    suspend fun sendIMMessage(@Body body: RequestBody): BaseData<SendIMMessageResponse>

    /** Marks the messages in "msg_ids" as read. */
    @POST("/im/read_messages")
    suspend fun readMessages(@Body body: RequestBody): BaseData<Any>

    /** Marks the voice message "msg_id" as listened to. */
    @POST("/im/audio_read")
    suspend fun markAudioRead(@Body body: RequestBody): BaseData<Any>

    /** Unlocks a paid photo/video message (PayMessageParams as JSON); 1001 when diamonds are short. */
    @POST("/im/pay_message")
    suspend fun payMessage(@Body body: RequestBody): BaseData<Any>
}
