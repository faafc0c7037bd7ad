/*
 * Every public method here builds a map of named fields and passes it to track, which logs it,
 * drops null values and launches reportPayload on the I/O scope, so the caller returns before the
 * report is sent. The push context fields and currentVideo are plain shared state written from
 * elsewhere and read when events go out. Each event is independent, and no call order is needed.
 */
package com.lib.common.utils

import app.common.DebugLog
import com.lib.base.ext.ioScope
import kotlinx.coroutines.launch

/**
 * Reports user actions to the server's data report. Every event is a map with an "action" key
 * plus its own fields; [reportPayload] adds the push context below and the device fields before
 * it is sent, off the caller's thread.
 */
object AnalyticsTracker {

    /** Push context, set by the notification trampoline and sent with every later event. */
    var senderUserId = 0
    var pushId = 0
    var isFromPush = false
    var anchorType = ""
    var msgType = 0
    var realAnchorId = 0

    /** True while a launch from a notification has not been handled by the main screen yet. */
    var pushPending = false

    /** Device fields, filled once by the first report and reused by the later ones. */
    val extras = HashMap<String, Any>()

    /** The video currently playing in a host card, reported with its start delay. */
    var currentVideo: String? = null
        /**
         * Written only through setCurrentVideo, so every change to it passes through that one
         * method.
         */
        private set

    /**
     * The log line prints the action and the full map before filtering, null values included.
     */
    fun track(params: Map<String, *>) {
        DebugLog.logDebug("AnalyticsTracker action=${params["action"]} params=$params")
        // A fresh map for each call, so later changes to params do not reach the launched report.
        val payload = HashMap<String, Any>()
        // Null values are left out; the report is a JSON object of the values present.
        for ((key, value) in params) {
            // Example: trackError(null) sends only "action", since the null error is skipped.
            if (value != null) payload[key] = value
        }
        // track returns without waiting for this coroutine; its failures do not reach the caller.
        ioScope.launch {
            reportPayload(payload, null, null)
        }
    }

    /** A single action without fields. */
    fun trackAction(action: String) {
        // Example: trackAction("x") sends {"action": "x"} plus the fields reportPayload adds.
        track(mapOf("action" to action))
    }

    /** The guest login ("start chat") failed with [message]. */
    fun trackError(message: String?) {
        track(mapOf("action" to "login_startchat_login_fail", "error" to message))
    }

    /** A call button was pressed on the [source] screen for [uid] in online state [apStatus]. */
    fun trackCall(source: String, uid: Int?, apStatus: Int?, callId: String) {
        // uid and apStatus may be null and are then left out of the event.
        track(
            mapOf(
                "action" to "call_button_click",
                "call_from" to source,
                "anchor_id" to uid,
                "anchor_status" to apStatus,
                "call_id" to callId,
            )
        )
    }

    /** The call [callId] is connected. */
    fun trackCallStart(
        callId: String,
        botId: Int,
        anchorId: Int,
        isBot: Boolean,
        botType: String,
        callFrom: String,
        callType: String,
    ) {
        // All fields are non-null, so every key always reaches the report.
        track(
            mapOf(
                "action" to "call_start",
                "call_id" to callId,
                "bot_id" to botId,
                "anchor_id" to anchorId,
                "is_bot" to isBot,
                "bot_type" to botType,
                "call_from" to callFrom,
                "call_type" to callType,
            )
        )
    }

    /** The call ends with [code] and [reason]. */
    fun recordEndReason(code: Int, reason: String) {
        track(mapOf("action" to "call_end", "code" to code, "reason" to reason))
    }

    /**
     * A host card in the host list was clicked.
     */
    fun trackAnchorClick(uid: Int, isRobot: Boolean) {
        track(mapOf("action" to "achorlist_card_click", "anchor_id" to uid, "is_robot" to isRobot))
    }

    /**
     * The host's profile video was clicked.
     */
    fun trackVideoPreview(anchorId: Int, isRobot: Boolean) {
        track(mapOf("action" to "profile_video_click", "anchor_id" to anchorId, "is_robot" to isRobot))
    }

    /**
     * The sign-in task reward dialog was shown, with whether it carried a reward.
     */
    fun trackSignTaskReward(hasReward: Boolean) {
        track(mapOf("action" to "vipsignin_task_reward_dialogview", "has_reward" to hasReward))
    }

    /**
     * The sign-in dialog was closed; a null pageFrom is omitted.
     */
    fun trackSignDialogClose(pageFrom: String?, status: String) {
        track(mapOf("action" to "vipsignin_close_dialogclick", "page_from" to pageFrom, "status" to status))
    }

    /** A proxy (host-side) message arrived; [actionId], [actionType] and [scene] come from its extra. */
    fun reportMessageSource(actionId: Int, actionType: Int, scene: String?) {
        track(
            mapOf(
                "action" to "im_proxy_message_receive",
                "action_id" to actionId,
                "action_type" to actionType,
                "scene" to scene,
            )
        )
    }

    /**
     * The cashier (pay) screen opened; a null fromSource, robotType or extraData is omitted, and
     * extraData goes out under the key "extra".
     */
    fun trackCashierOpen(
        isSpecial: Boolean,
        anchorId: String,
        fromSource: String?,
        isRobot: Boolean,
        robotType: String?,
        extraData: String?,
        isProxyIm: Boolean,
        isProxyCall: Boolean,
    ) {
        track(
            mapOf(
                "action" to "pay_cashier_open",
                "is_special" to isSpecial,
                "anchor_id" to anchorId,
                "from" to fromSource,
                "is_robot" to isRobot,
                "robot_type" to robotType,
                "extra" to extraData,
                "is_proxy_im" to isProxyIm,
                "is_proxy_call" to isProxyCall,
            )
        )
    }

    /**
     * A purchase finished; a null orderNo sends only the success flag with the action.
     */
    fun trackPurchase(orderNo: String?, success: Boolean) {
        track(mapOf("action" to "pay_google_purchase", "order_no" to orderNo, "success" to success))
    }

    /** The server's answer [code] ([msg]) to the payment of the order [orderNo]. */
    fun reportPayResult(code: Int, orderNo: String?, msg: String?) {
        // Only code is always present; a null orderNo or msg is dropped.
        track(mapOf("action" to "pay_result", "code" to code, "order_no" to orderNo, "msg" to msg))
    }

    /**
     * Replaces the video remembered for delay reports; nothing in this object resets it to null.
     */
    fun setCurrentVideo(url: String) {
        currentVideo = url
    }

    /** The first frame of [url] showed [elapsed] ms after playback was asked for. */
    fun logPlayDelay(elapsed: Long, url: String) {
        // elapsed goes out under "duration"; url is passed in rather than read from currentVideo.
        track(mapOf("action" to "video_play_delay", "duration" to elapsed, "url" to url))
    }
}
