/*
 * Success handler whose mode picks the expected result type and how much of that result is copied
 * into UserSession before onSuccess runs.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.live.HangupBean
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.user.PayOrderBean
import com.lib.common.utils.UserSession

class UserInfoCallback(
    private val mode: Int,
    private val onSuccess: () -> Any?
) : (Any, Boolean) -> Unit {

    override fun invoke(result: Any, networkError: Boolean) {
        // If result is not the type its mode expects, the cast throws and onSuccess is never
        // called.
        when (mode) {
            0 -> {
                result as UserInfo
                UserSession.saveUser(result)
                onSuccess.invoke()
            }

            1 -> {
                result as HangupBean
                onSuccess.invoke()
            }

            2 -> {
                result as UserInfo
                // Modes 2 to 4 copy one field into the stored user instead of replacing the whole
                // user.
                UserSession.getUser().profile.introduce = result.profile.introduce
                onSuccess.invoke()
            }

            3 -> {
                result as UserInfo
                UserSession.getUser().nickName = result.nickName
                onSuccess.invoke()
            }

            4 -> {
                result as UserInfo
                UserSession.getUser().age = result.age
                onSuccess.invoke()
            }

            else -> {
                // Any mode other than 0 to 4 expects a PayOrderBean.
                result as PayOrderBean
                onSuccess.invoke()
            }
        }
    }
}
