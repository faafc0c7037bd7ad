/*
 * Turns the login screen's two actions into server requests through requestWithDefaults, with one
 * LiveData pair per action. sendCode and login each log an analytics event and build a body from
 * the trimmed inputs. Each then hands the request, a success handler and an error handler to the
 * helper. LoginActivity watches the four LiveData fields for the results.
 */
package com.lib.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.DispatchFunction
import com.lib.common.component.requestWithDefaults
import com.lib.common.http.ApiService
import com.lib.common.http.Errors
import com.lib.common.http.api.login.EmailBean
import com.lib.common.http.api.login.LoginApi
import com.lib.common.http.api.login.LoginUserBean
import com.lib.common.http.api.user.UserApi
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CommonParams
import com.lib.live.viewmodel.ViewModelResultAction

/**
 * Account login: a code is sent to the e-mail address ([sendCode]), then the address and the code
 * log in ([login]).
 */
class LoginViewModel : ViewModel() {
    /** The logged-in user; set by ViewModelResultAction kind 1, observed by LoginActivity. */
    val userLiveData = MutableLiveData<LoginUserBean>()

    /** A failed login; set by DispatchFunction kind 9, which also reports the failure. */
    val loginError = MutableLiveData<Errors.NetworkError>()

    /** The send-code reply; Send tells whether a code went out. */
    val sendCodeLiveData = MutableLiveData<EmailBean>()

    /** A failed send-code request. */
    val sendCodeError = MutableLiveData<Errors.NetworkError>()

    //发送邮箱验证码
    fun sendCode(email: String) {
        // Logged before the request, so the event is recorded even when the request later fails.
        AnalyticsTracker.track(mapOf(Pair("action", "login_accountlogin_sendcode_click")))
        val requestBody = CommonParams.buildRequestBody(mapOf("email" to email.trim()))
        requestWithDefaults(
            { ApiService.getAPI<UserApi>().userSendCode(requestBody) },
            { data, _ -> sendCodeLiveData.value = data },
            { error -> sendCodeError.value = error }
        )
    }

    //邮箱 + 验证码登录
    fun login(account: String, password: String) {
        AnalyticsTracker.track(mapOf(Pair("action", "login_accountlogin_login_click")))
        val requestBody = CommonParams.buildRequestBody(mapOf("email" to account.trim(), "code" to password.trim()))
        requestWithDefaults(
            { ApiService.getAPI<LoginApi>().userEmailLogin(requestBody) },
            ViewModelResultAction(this, 1),
            DispatchFunction(this, 9)
        )
    }
}
