package com.lib.live.viewmodel

import app.callbacks.CountdownFinishListener

import androidx.lifecycle.ViewModel

import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.anchor.viewmodel.ResultCallback
import com.lib.anchor.viewmodel.SuccessCallback
import com.lib.common.component.launchIO
import com.lib.common.component.parallelRequest
import com.lib.common.utils.CommonParams
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.RequestErrorCallback
import com.lib.common.viewmodel.UserInfoCallback
import com.lib.live.activity.CallAnswerFailHandler
import com.lib.live.activity.ChatLiveObserver

import app.common.DebugLog

import java.util.ArrayList

import kotlin.Pair

class LiveViewModel : ViewModel() {
    var pingSucceeded = false
    private val records = ArrayList<String>()
    var isRequestingCall = false

    /** The other side answered and the call is being connected. */
    var isConnected = false

    /** The call this view model reports for (heartbeats, quality, first frame). */
    private var currentCallId = 0

    fun setCallId(callId: Int) {
        currentCallId = callId
    }

    /** The call request got its call id: the heartbeats of the call can start. */
    fun onCallCreated(callId: Int) {
        currentCallId = callId
        isRequestingCall = false
    }

    /** Marks whether a call request is running; false lets the next call request go out. */
    fun setCallStarted(started: Boolean) {
        isRequestingCall = started
    }

    /** Hangs up the call [callId] because a recharge arrived before the answer ([reason]). */
    fun callRecall(callId: Int, reason: String) {
        this.parallelRequest(data = hangupRequest(callId, reason))
    }

    /** Hangs up the call [callId] because the host went offline ([reason]). */
    fun callRefresh(callId: Int, reason: String) {
        this.parallelRequest(data = hangupRequest(callId, reason))
    }

    /** Ends the call [callId] on the server; [onDone] runs after the reply, success or not. */
    fun endCall(callId: Int, onDone: () -> Any?) {
        sendRequest(callId, onDone)
    }

    /** Hangs up the call [callId]; [onDone] runs after the reply, success or not. */
    fun sendRequest(callId: Int, onDone: () -> Any?) {
        hangup(callId) { onDone() }
    }

    /**
     * func is handed to both the error and success handlers.
     */
    fun hangup(id: Int, func: () -> Unit) {
        this.parallelRequest(
            data = hangupRequest(id),
            err = RequestErrorCallback(7, func),
            sucFun = UserInfoCallback(1, func)
        )
    }

    fun reportFirstRemoteVideoFrame(id: Int) {
        this.parallelRequest(reportFirstRemoteVideoFrameRequest(id))
    }

    fun uploadQuality(from: Int, to: Int, lastQuality: Int, currentQuality: Int, videoCallback: ChatLiveObserver) {
        this.parallelRequest(
            data = uploadQualityRequest(from, to, lastQuality, currentQuality),
            // A failed quality report is dropped (capture-free lambda of the minified build).
            err = { _ -> },
            sucFun = SuccessCallback(videoCallback, 11)
        )
    }

    fun videoCall(
        callFrom: Int,
        answer: Int,
        clickId: String,
        clickFrom: String,
        videoCallback: ChatLiveObserver,
        error: CallAnswerFailHandler
    ) {
        // Only one call request at a time; the flag is cleared by the result handlers.
        if (!isRequestingCall) {
            isRequestingCall = true
            val requestBody = CommonParams.buildRequestBody(
                mutableMapOf(
                    Pair("answer", answer),
                    Pair("call_from", 2),
                    Pair("source", callFrom),
                    Pair("click_id", clickId),
                    Pair("click_from", clickFrom)
                )
            )
            DebugLog.logDebug("uid = ${UserSession.getUser().uid}")
            this.parallelRequest(
                data = videoCallRequest(requestBody),
                err = AnchorEventDispatcher(11, this, error),
                sucFun = ResultCallback(this, videoCallback, 2)
            )
        }
    }

    fun videoPing(callId: Int) {
        this.launchIO(videoPingRequest(this, callId), null)
    }

    companion object {
        /**
         * Static so Java callers can reach it without a companion reference.
         */
        @JvmStatic
        fun refuseAnswer(viewModel: LiveViewModel, callId: Int) {
            // Nothing follows a refused call on success (capture-free lambda of the minified build).
            val onSuccess: (Any?) -> Unit = { _ -> }
            val onError = CountdownFinishListener(16)
            viewModel.parallelRequest(
                data = refuseAnswerRequest(
                    CommonParams.buildRequestBody(mapOf(Pair("call_id", callId)))
                ),
                err = RequestErrorCallback(6, onError),
                sucFun = SuccessCallback(onSuccess, 10)
            )
        }
    }
}
