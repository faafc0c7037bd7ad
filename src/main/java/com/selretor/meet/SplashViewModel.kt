/*
 * Holds the splash screen's network calls and publishes their outcomes as LiveData. config()
 * fetches the main config. login() sends device details to the register API on the IO dispatcher
 * and publishes the user on success or true to loginErrorLiveData on any failure. A loading flag
 * blocks overlapping logins.
 */
package com.selretor.meet

import com.lib.common.kotlin_ext.showToast
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.DeviceUtils
import com.lib.base.ext.ThreadUtils
import com.lib.common.component.request
import com.lib.base.ext.mainScope
import com.lib.common.http.ApiService
import com.lib.common.http.api.login.LoginApi
import com.lib.common.http.api.login.LoginUserBean
import com.lib.common.http.api.main.MainApi
import com.lib.common.http.api.main.MainConfigBean
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CommonParams
import com.lib.common.utils.UserSession
import app.common.DebugLog
import app.common.KvStore
import app.config.PrivacyUrls
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel : ViewModel() {
    val loginLiveData = MutableLiveData<LoginUserBean>()
    val pendingLiveData = MutableLiveData<Boolean>()
    val loginErrorLiveData = MutableLiveData<Boolean>()
    val statusLiveData = MutableLiveData<Any>()
    val extraLiveData = MutableLiveData<MainConfigBean>()
    /**
     * Set before the request starts and cleared on every outcome, exceptions included.
     */
    private var loading = false

    // Loads the main config: the splash observes it in extraLiveData, a failure in statusLiveData
    fun config() = request({ ApiService.getAPI<MainApi>().config() }, { data, _ -> extraLiveData.value = data }, { statusLiveData.value = it })

    fun login() {
        // An empty Android ID is replaced by a fresh random UUID, so such a device sends a new
        // uuid on each call.
        var deviceId = DeviceUtils.getAndroidID()
        if (deviceId.isEmpty()) {
            deviceId = java.util.UUID.randomUUID().toString()
        }

        // A call made while one is in flight only shows a toast, though the device id above is
        // still worked out first.
        if (loading) {
            showToast("please wait……")
            return
        } else {
            loading = true
        }
        DebugLog.logDebug("login======>deviceId=${deviceId}")

        mainScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val gaId = UserSession.getGAID()
                    // "bucket" is sent as -1 when nothing is stored under KEY_BUCKET.
                    val parameterMap = hashMapOf(
                        Pair("uuid", deviceId),
                        Pair("sex", 2),
                        Pair("platform", 2),
                        Pair("device_type", "${Build.MANUFACTURER} ${Build.MODEL}"),
                        Pair("os_version", Build.VERSION.SDK_INT.toString()),
                        Pair("app_version", PrivacyUrls.appVersionName),
                        Pair("did", gaId),
                        Pair("bucket", KvStore.getInt("KEY_BUCKET", -1))
                    )

                    val params = CommonParams.buildRequestBody(parameterMap)
                    val result =
                        ApiService.getAPI<LoginApi>().userUuidRegister(params)
                    // Success needs both code 200 and non-null data. Any other response counts as
                    // a login error and reports result.message.
                    if (result.code == 200 && result.data != null) {
                        loading = false
                        val data = result.data!!
                        // setValue is allowed only on the main thread, so postValue is used on an
                        // IO thread, which is the usual case here.
                        val UIThread = ThreadUtils.isMainThread
                        if (UIThread) loginLiveData.setValue(data) else loginLiveData.postValue(data)
                    } else {
                        loading = false
                        AnalyticsTracker.trackError(result.message)
                        val UIThread = ThreadUtils.isMainThread
                        if (UIThread) loginErrorLiveData.setValue(true) else loginErrorLiveData.postValue(true)
                    }
                } catch (e: Throwable) {
                    // A thrown error is reported like a failed response and clears loading, so
                    // login can be tried again.
                    val UIThread = ThreadUtils.isMainThread
                    if (UIThread) loginErrorLiveData.setValue(true) else loginErrorLiveData.postValue(true)
                    AnalyticsTracker.trackError("${e.message}")
                    e.printStackTrace()
                    loading = false
                }
            }
        }
    }
}
