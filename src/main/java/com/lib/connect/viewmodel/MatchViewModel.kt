package com.lib.connect.viewmodel

import com.lib.common.component.requestWithDefaults
import com.lib.common.entity.CallCommonParams
import com.lib.common.http.API
import com.lib.common.http.api.live.matchRequest
import com.lib.common.utils.RequestBodies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MatchViewModel {
    var pingToken = ""

    suspend fun cancelMatch(uid: Int) {
        API.userMatchCancel(RequestBodies.buildRequestBody(mapOf("UID" to uid)))
    }

    suspend fun matchUser(uid: Int, startTime: Long, commonParams: CallCommonParams) {
        try {
            // Keep calling the match endpoint every 3 seconds while a match request is pending
            while (matchRequest.get()) {
                withContext(Dispatchers.b) {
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
                            RequestBodies.buildRequestBody(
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
