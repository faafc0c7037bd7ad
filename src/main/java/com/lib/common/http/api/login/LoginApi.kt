package com.lib.common.http.api.login

import com.lib.common.http.api.BaseData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-up / sign-in.
 */
interface LoginApi {
    /** Guest login with the device id ("uuid"); creates the account on first use. */
    @POST("/auth/user_uuid_register")
    suspend fun userUuidRegister(@Body body: RequestBody): BaseData<LoginUserBean>

    /** Account login with the e-mail ("email") and the code UserApi.userSendCode sent to it ("code"). */
    @POST("/auth/user_email_login")
    suspend fun userEmailLogin(@Body body: RequestBody): BaseData<LoginUserBean>
}
