/*
 * Binds the user to an inviter's code. checkInvite runs checkInviteRequest on the IO dispatcher
 * and turns any thrown error into a "wrong code" toast. The request builds a map from inviteCode,
 * device and app details, then posts it. On code 200 it emits inviteBoundEvent, sets inviteBound
 * and shows a success toast. Any other code only shows the failure toast.
 */
package com.lib.common.viewmodel

import android.os.Build
import app.AppContext
import app.common.KvStore
import com.lib.common.http.ApiService
import com.lib.common.http.api.BaseData
import com.lib.common.utils.CommonParams
import com.lib.common.utils.UserSession
import app.config.PrivacyUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import util.DimenUtils

/**
 * 上级邀请码绑定
 */
suspend fun MainViewModel.checkInvite() {
    try {
        withContext(Dispatchers.IO) {
            checkInviteRequest()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        DimenUtils.showToast(
            AppContext.getContext(),
            "wrong code"
        )
    }
}


private suspend fun MainViewModel.checkInviteRequest(): BaseData<Any> {
    val params = hashMapOf<String, Any>()
    params["invite_code"] = inviteCode.value
    params["uuid"] = UserSession.getDeviceId()
    params["sex"] = 2
    params["platform"] = 2
    val deviceName = Build.MANUFACTURER + " " + Build.MODEL
    params["device_type"] = deviceName
    val systemVersion = Build.VERSION.SDK_INT.toString()
    params["os_version"] = systemVersion
    params["app_version"] = PrivacyUrls.appVersionName
    // did is sent as an empty string when no GAID is available.
    params["did"] = UserSession.getGAID().orEmpty()
    // bucket falls back to -1 when KEY_BUCKET was never stored.
    params["bucket"] =KvStore.getInt("KEY_BUCKET", -1)
    val response = ApiService.API.checkInvite(CommonParams.buildRequestBody(params))
    if (response.code != 200) {
        DimenUtils.showToast(
            AppContext.getContext(),
            "wrong code",
        )
    } else {
        inviteBoundEvent.emit(true)
        inviteBound.update { true }
        DimenUtils.showToast(
            AppContext.getContext(),
            "bind success",
        )
    }
    return response
}
