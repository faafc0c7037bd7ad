/*
 * Ends matchmaking and opens the live-call page for an answered call. It clears the matchRequest
 * flag at once, then fires a cancel request on IO whose response and errors are ignored. Because
 * that request is not awaited, navigation can happen before it completes. Navigation runs only
 * while the app is in the foreground, with LiveCallPostcardSetter filling the postcard.
 */
package com.lib.common.manager

import router.RouteNavigator
import com.lib.base.ext.mainScope
import com.lib.common.entity.CallCommonParams
import com.lib.common.http.api.im.ImBusinessBean.Data.VideoAnswerRespDTO
import com.lib.common.http.api.live.LiveApi
import com.lib.common.http.api.live.matchRequest
import com.lib.common.http.getAPI
import com.lib.common.utils.CommonParams
import com.lib.common.utils.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LiveCallRouter {

    fun routeToLiveCall(
        resp: VideoAnswerRespDTO,
        callType: String,
        matchStartTime: Long?,
        callParams: CallCommonParams?,
    ) {

        // 停止排队操作
        matchRequest.set(false)
        // 通知服务器停止匹配等待
        mainScope.launch {
            // The cancel call runs on IO; runCatching swallows its exceptions and the response is
            // discarded.
            withContext(Dispatchers.IO) {
                runCatching {
                    getAPI<LiveApi>().userMatchCancel(
                        CommonParams.buildRequestBody(
                            mapOf("UID" to UserSession.getCurrentUid())
                        )
                    )
                }
            }
        }
        // 属于不在后台的时候才去做跳转实时通话页
        if (!ActivityStateManager.isInBackground()) {
            // If isMatch is null, the !! throws inside runCatching, so no navigation happens and
            // no error surfaces.
            runCatching {
                // The second argument is "match" when isMatch is true, otherwise "anchorcall".
                RouteNavigator.navigate(
                    "/live/live",
                    if (resp.isMatch!!) "match" else "anchorcall",
                    LiveCallPostcardSetter(
                        resp, callType, matchStartTime, callParams
                    )
                )
            }
        }
    }
}
