/*
 * Status-and-reason callback that reports the result with the server time and the activity's
 * common parameters, then closes the waiting-answer activity.
 */
package com.lib.live.activity

import com.lib.common.utils.CallDurationReporter

class CallErrorCallback(
    private val activity: WaitAnswerActivity,
    private val tServerTimeMs: Long
) : (Int, String) -> Unit {
    override fun invoke(status: Int, reason: String) {
        // 上报错误
        val diagnoseLog = activity.commonParams.toMap()
        CallDurationReporter.reportResult(status, tServerTimeMs, reason, diagnoseLog)
        activity.finish()
    }
}
