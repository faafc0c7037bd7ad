/*
 * Factories for the live screens' server calls, each returning a suspend lambda. The request body
 * is built from the arguments inside the lambda, so nothing is sent until a caller runs it, and
 * every run sends a fresh body. Most lambdas just return the server's BaseData, and the caller's
 * helper sorts it into success or error. The heartbeat and the quick-mode match loop instead run
 * in a CoroutineScope, check the reply themselves and switch to the main thread before they touch
 * the view model or the screen. The match loop also shares the global matchRequest flag, which
 * starts it and stops it.
 */
package com.lib.live.viewmodel

import com.lib.common.http.api.BaseData
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.live.HangupBean
import com.lib.common.http.api.live.LiveApi
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.user.UserApi
import com.lib.common.http.getAPI
import com.lib.common.utils.CommonParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

// The call requests of the live view models, as the suspend calls their request helpers take.

/** Hangs up the call [callId]. */
fun hangupRequest(callId: Int): suspend () -> BaseData<HangupBean> = {
    getAPI<LiveApi>().hangup(CommonParams.buildRequestBody(mapOf("call_id" to callId)))
}

/** Hangs up the call [callId] for [reason] (e.g. "charge_recall", "anchor_offline"). */
fun hangupRequest(callId: Int, reason: String): suspend () -> BaseData<HangupBean> = {
    getAPI<LiveApi>().hangup(CommonParams.buildRequestBody(mapOf("call_id" to callId, "reason" to reason)))
}

/** Tells the server the first remote video frame of the call [callId] arrived. */
@Suppress("UNCHECKED_CAST")
fun reportFirstRemoteVideoFrameRequest(callId: Int): suspend () -> BaseData<Any> = {
    getAPI<LiveApi>().reportFirstRemoteVideoFrame(CommonParams.buildRequestBody(mapOf("call_id" to callId))) as BaseData<Any>
}

/** Reports the network quality between [from] and [to]: the last and the current level. */
fun uploadQualityRequest(from: Int, to: Int, lastQuality: Int, currentQuality: Int): suspend () -> BaseData<Any> = {
    getAPI<LiveApi>().uploadQuality(
        CommonParams.buildRequestBody(
            mapOf("from_uid" to from, "to_uid" to to, "last_quality" to lastQuality, "quality" to currentQuality)
        )
    )
}

/** Asks for a video call with the body of [LiveViewModel.videoCall]. */
fun videoCallRequest(body: RequestBody): suspend () -> BaseData<ImBusinessBean.Data.VideoCallRespDTO> = {
    getAPI<LiveApi>().videoCall(body)
}

/** One heartbeat of the call [callId]; its reply goes to the view model's ping handler. */
fun videoPingRequest(viewModel: LiveViewModel, callId: Int): suspend CoroutineScope.() -> Unit = {
    val reply = getAPI<LiveApi>().videoPing(CommonParams.buildRequestBody(mapOf("call_id" to callId)))
    val data = reply.data
    if (reply.code == 200 && data != null) {
        // Only a code-200 reply with data reaches the handler, on the main thread, and any other
        // reply is dropped. An exception from videoPing is not caught here, so it ends the
        // caller's coroutine.
        withContext(Dispatchers.Main) { ViewModelResultAction(viewModel, 0).invoke(data, true) }
    }
}

/** Refuses an incoming call (body with its call_id). */
fun refuseAnswerRequest(body: RequestBody): suspend () -> BaseData<UserInfo> = {
    getAPI<LiveApi>().declined(body)
}

/** Answers an incoming call (body with its call_id). */
fun acceptAnswerRequest(body: RequestBody): suspend () -> BaseData<ImBusinessBean.Data.VideoAnswerRespDTO> = {
    getAPI<LiveApi>().answer(body)
}

/** The profile of the user [uid]. */
fun userInfoRequest(uid: Int): suspend () -> BaseData<UserInfo> = {
    getAPI<UserApi>().getUserInfo(CommonParams.buildRequestBody(mapOf("uid" to uid)))
}

/**
 * Quick mode: asks the server every 3 seconds to match the host [uid] with a caller, while the
 * shared match flag is on. [round] counts the requests. Once a match is made (a work id comes
 * back) the flag is cleared and [onMatched] closes the quick-mode screen; the call itself arrives
 * through the IM.
 */
fun anchorMatchCallRequest(
    viewModel: QuickModeViewModel,
    uid: Int,
    round: kotlin.jvm.internal.Ref.IntRef,
    onMatched: () -> Any?
): suspend CoroutineScope.() -> Unit = {
    while (com.lib.common.http.api.live.matchRequest.get()) {
        // Counted before the request, so failed attempts count too; a match on the third request
        // leaves round three higher than it started.
        round.element++
        val reply = runCatching {
            // A thrown request becomes null, which fails the check below, so the loop waits and
            // asks again instead of ending.
            com.lib.common.http.API.anchorMatchCall(CommonParams.buildRequestBody(mapOf("UID" to uid)))
        }.getOrNull()
        val data = reply?.data
        // A zero workId means the server found no caller yet; for example, code 200 with workId 0
        // still waits 3 seconds and retries.
        if (reply?.code == 200 && data != null && data.workId != 0) {
            com.lib.common.http.api.live.matchRequest.set(false)
            withContext(Dispatchers.Main) { onMatched() }
            break
        }
        // The flag is read again only after this wait, so clearing it elsewhere stops the loop up
        // to 3 seconds later, unless the coroutine is cancelled during the delay.
        kotlinx.coroutines.delay(3000L)
    }
}
