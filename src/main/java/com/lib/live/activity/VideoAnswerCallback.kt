/*
 * Handles a video answer response by reporting result status 1 with no reason, routing to the live
 * call with source "answer", 0L and the activity's common parameters, then finishing the
 * waiting-answer activity.
 */
package com.lib.live.activity

import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.manager.LiveCallRouter
import com.lib.common.utils.CallDurationReporter

class VideoAnswerCallback(
    private val activity: WaitAnswerActivity,
    private val tServerTimeMs: Long
) : (ImBusinessBean.Data.VideoAnswerRespDTO) -> Unit {
    override fun invoke(resp: ImBusinessBean.Data.VideoAnswerRespDTO) {
        // 上报视频通话接听埋点
        val diagnoseLog = activity.commonParams.toMap()
        CallDurationReporter.reportResult(1, tServerTimeMs, null, diagnoseLog)
        LiveCallRouter.routeToLiveCall(resp, "answer", 0L, activity.commonParams)

        // Finishing comes after routing, so the activity closes only once the route call has
        // returned.
        activity.finish()
    }
}
