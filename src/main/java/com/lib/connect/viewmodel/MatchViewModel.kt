package com.lib.connect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lib.common.component.requestWithDefaults
import com.lib.common.entity.CallCommonParams
import com.lib.common.http.API
import com.lib.common.http.api.live.matchRequest
import com.lib.common.utils.CommonParams
import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchViewModel : ViewModel() {
    @JvmField
    var pingToken = ""

    fun cancelMatch(uid: Int) {
        requestWithDefaults({ API.userMatchCancel(CommonParams.buildRequestBody(mapOf("UID" to uid))) })
    }

    fun matchUser(uid: Int, startTime: Long, commonParams: CallCommonParams) {
        // Every match starts without a ping token.
        pingToken = ""
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Keep calling the match endpoint every 3 seconds while a match request is pending
                while (matchRequest.get()) {
                    withContext(Dispatchers.IO) {
                        val data = hashMapOf<String, Any>("UID" to uid).apply {
                            // Type 1 is sent until a ping token exists; afterwards Type 2 carries the
                            // token. The handler gets this instance, so it can see and update
                            // pingToken between rounds.
                            if (pingToken.isEmpty()) {
                                this["Type"] = 1
                            } else {
                                this["Type"] = 2
                                this["PingToken"] = pingToken
                            }
                        }
                        requestWithDefaults({
                            API.userMatchCall(
                                CommonParams.buildRequestBody(
                                    data
                                )
                            )
                        }, MatchPingHandler(this@MatchViewModel, startTime, commonParams))
                    }
                    // The wait starts after each request finishes, so rounds are about three seconds
                    // plus request time apart.
                    delay(3000)
                }
            } catch (_: Throwable) {

            }
        }
    }

    /**
     * Reloads the current user (match cards and coin balance) into UserSession, then hands the
     * user to [onSuccess]. The match search runs it before it starts and after a match succeeds.
     */
    fun request(onSuccess: (UserInfo) -> Any?) {
        requestWithDefaults({ API.getMyUserInfo() }, { user, _ ->
            UserSession.saveUser(user)
            onSuccess(user)
        })
    }
}
