/*
 * Declares the Retrofit endpoints for profile edits, anchor level and call price, bank cards and
 * withdrawals, payments, follows, blacklist, reports and record lists. Every call is a suspend
 * POST, so it must run from a coroutine. Nearly all wrap their result in BaseData, and most take a
 * RequestBody that the caller builds and shapes. The exceptions are fileUpload, which returns a
 * bare UploadBean, and getCoinRecord, which takes a Map.
 */
package com.lib.common.http.api.user

import com.lib.common.http.api.BaseData
import com.lib.common.http.api.anchor_center.AnchorCoinTaskBean
import com.lib.common.http.api.login.EmailBean
import com.lib.common.http.api.login.UserInfo

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface UserApi {
    /**
     * Sends no body, while getUserInfo below needs one to pick the user.
     */
    @POST("/user/my_info")
    suspend fun getMyUserInfo():BaseData<UserInfo>

    @POST("/user/get_user_info")
    suspend fun getUserInfo(@Body body: RequestBody):BaseData<UserInfo>

    @POST("/user/update_user_avatar")
    suspend fun updateUserAvatar(@Body body: RequestBody):BaseData<UserInfo>

    @POST("/user/update_user_birthday")
    suspend fun updateBirthday(@Body body: RequestBody):BaseData<UserInfo>

    @POST("/user/update_user_nickname")
    suspend fun updateNickName(@Body body: RequestBody):BaseData<UserInfo>

    @POST("/user/update_user_introduce")
    suspend fun updateBio(@Body body: RequestBody):BaseData<UserInfo>

    @POST("/user/update_user_photos")
    suspend fun updateUserPhotos(@Body body: RequestBody):BaseData<UserInfo>

    /**
     * Unlike the other profile updates above, this returns BaseData<Any>, so callers get no
     * refreshed UserInfo back.
     */
    @POST("/user/update_user_videos")
    suspend fun updateUserPrivateVideos(@Body body: RequestBody):BaseData<Any>

    @POST("/appraise/app")
    suspend fun appraiseApp(@Body body: RequestBody):BaseData<Any>

    @POST("/user/user_traceless")
    suspend fun userTraceless(@Body body: RequestBody):BaseData<Any>

    @POST("/user/user_delete")
    suspend fun userDelete(@Body body: RequestBody):BaseData<Any>

    @POST("/anchor_lv/update_call_price")
    suspend fun updateCallPrice(@Body body: RequestBody):BaseData<Any>

    @POST("/anchor_lv/info")
    suspend fun anchorLvInfo():BaseData<AnchorLvInfoBean>

    @POST("/anchor_lv/get_call_price_list")
    suspend fun callPriceList():BaseData<LvPriceListBean>

    @POST("/feedback/add")
    suspend fun feedbackAdd(@Body body: RequestBody): BaseData<Any>

    @POST("/other/check_version")
    suspend fun checkVersion(@Body body: RequestBody): BaseData<LastVersionBean>

    @Multipart
    @POST
    suspend fun fileUpload(@Url url:String,@Part body: MultipartBody.Part): UploadBean

    /**
     * The path lacks the leading slash the others have, so Retrofit resolves it against the base
     * URL's own path rather than its host root.
     */
    @POST("other/levelConfig")
    suspend fun levelConfig(@Body body: RequestBody): BaseData<LvConfigBean>

    /**
     * This and cardList take no body and return plain lists inside BaseData.
     */
    @POST("/bankcard/platforms")
    suspend fun platforms(): BaseData<List<BankPlatformBean>>

    @POST("/bankcard/card_list")
    suspend fun cardList(): BaseData<List<BankCardBean>>

    @POST("/bankcard/add_card")
    suspend fun addCard(@Body body: RequestBody): BaseData<Any>

    @POST("/bankcard/edit_card")
    suspend fun editCard(@Body body: RequestBody): BaseData<Any>

    @POST("/bankcard/del_card")
    suspend fun delCard(@Body body: RequestBody): BaseData<Any>

    /**
     * Takes no body; its typed result differs from userMoney below, which yields an untyped
     * payload.
     */
    @POST("/bankcard/max_money")
    suspend fun maxMoney(): BaseData<MaxWithdrawalMoneyBean>

    @POST("/bankcard/money")
    suspend fun userMoney(@Body body: RequestBody): BaseData<Any>

    @POST("/user/user_pri_videos")
    suspend fun userPrivateVideos(@Body body: RequestBody): BaseData<List<UserPrivateVideoBean>>

    @POST("/user/user_answer")
    suspend fun userAnswer(@Body body: RequestBody): BaseData<Any>


    @POST("/bankcard/money_record")
    suspend fun moneyRecord(@Body body: RequestBody): BaseData<List<WithdrawalRecordBean>>

    @POST("/task/get_coin_task")
    suspend fun getCoinTask(): BaseData<List<AnchorCoinTaskBean>>


    @POST("/anchor/get_anchor_ext")
    suspend fun getAnchorExt(): BaseData<AnchorExtBean>


    @POST("/gift/wall")
    suspend fun getAnchorGifts(@Body body: RequestBody): BaseData<List<AnchorGiftBean>>

    @POST("/pay/cpm")
    suspend fun mePayCpm(
        @Body body: RequestBody,
    ): BaseData<List<MePayBean>>

    @POST("/user/bill_record")
    suspend fun billRecord(
        @Body body: RequestBody,
    ): BaseData<List<MeBillRespBean>>

    @POST("/pay/first_pkg")
    suspend fun firstPkg(
        @Body body: RequestBody,
    ): BaseData<MeFirstPayBean>

    @POST("/pay/vip_pkg")
    suspend fun payVipPkg(
        @Body body: RequestBody,
    ): BaseData<List<PayVipPagBean>>

    /**
     * The payload is a bare Double rather than a bean, so BaseData carries the number directly.
     */
    @POST("/task/summary")
    suspend fun taskSummary(): BaseData<Double>


    @POST("/follow/new")
    suspend fun followNew(@Body body: RequestBody): BaseData<FollowStatusBean>

    @POST("/follow/remove")
    suspend fun followRemove(@Body body: RequestBody): BaseData<FollowStatusBean>

    @POST("/follow/following")
    suspend fun following(@Body body: RequestBody): BaseData<List<UserInfo>>

    @POST("/user/vip_coin_record")
    suspend fun vipCoinRecord(
        @Body body: RequestBody,
    ): BaseData<List<MeCoinRecordBean>>

    @POST("/auth/user_send_code")
    suspend fun userSendCode(@Body body: RequestBody): BaseData<EmailBean>

    @POST("/user/active_vip_coin")
    suspend fun activeVipCoin(): BaseData<Any>

    @POST("/user/coin_record")
    @JvmSuppressWildcards
    suspend fun getCoinRecord(@Body params: Map<String, Any?>):BaseData<List<UserCoinRecord>>

    @POST("/anchor/tags")
    suspend fun anchorTags(@Body body: RequestBody): BaseData<List<UserTag>>


    @POST("/video/history")
    suspend fun videoHistory(@Body body: RequestBody): BaseData<List<VideoHistoryBean>>

    @POST("/blacklist/list")
    suspend fun blacklistList(@Body body: RequestBody): BaseData<List<UserInfo>>


    @POST("/video/get/channel/history")
    suspend fun videoLiveHistory(@Body body: RequestBody): BaseData<List<ChannelRecordRespBean>>

    /**
     * The payload type is Any?, so a successful reply may carry null data, as with the next two
     * calls.
     */
    @POST("/blacklist/remove")
    suspend fun blacklistRemove(@Body body: RequestBody):BaseData<Any?>

    @POST("/video/first_remote_video_frame")
    suspend fun reportFirstRemoteVideoFrame(@Body body: RequestBody):BaseData<Any?>

    @POST("/report/add")
    suspend fun reportAdd(@Body body: RequestBody):BaseData<Any?>

    @POST("/report/tags")
    suspend fun reportTags():BaseData<List<UserTag>>

    /**
     * The payload type itself is nullable, so a success may still carry no UserApplyAnchorBean.
     */
    @POST("/user/apply_anchor")
    suspend fun applyAnchor(@Body body: RequestBody):BaseData<UserApplyAnchorBean?>
}
