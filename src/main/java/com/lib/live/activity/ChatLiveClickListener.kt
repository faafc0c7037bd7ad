/*
 * Debounced click handling for the live chat screen, where one class gives three behaviours chosen
 * by the kind passed to the constructor. Every branch reads and writes the tagTimestamp of the
 * constructor's view, so that view holds the time of the last accepted click. Kind 0 and any kind
 * other than 1 reopen the connect dialog, and only kind 0 also tracks the click. Kind 1 sends two
 * hangup events and then shows a confirm dialog whose agree button runs ChatLiveAction(activity,
 * 10).
 */
package com.lib.live.activity

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import com.lib.common.utils.AnalyticsTracker
import com.lib.live.R
import com.lib.live.ext.isMatchCall
import app.common.KvStore
import app.misc.CallbackRunner
import app.ui.binding2.DialogBinding
import com.lib.mine.dialog.AgreementDialog.Companion.setupButton
import com.lib.mine.dialog.AgreementDialog.Companion.setTitle as showTitle
import util.DimenUtils

/**
 * 聊天直播页面点击监听器
 * 功能：
 * 1. 处理用户点击事件
 * 2. 实现防快速点击机制
 * 3. 处理连接对话框显示
 * 4. 处理通话挂断操作
 *
 * 技术实现：
 * 1. 使用防快速点击机制，间隔超过500ms才处理点击事件
 * 2. 调用 [isMatchCall] 与 [ChatLiveActivity.showConnectDialog] 处理连接对话框
 * 3. 通过埋点上报用户点击事件
 * 4. 挂断时显示确认对话框
 */
class ChatLiveClickListener(
    val view: View,
    val activity: ChatLiveActivity,
    val kind: Int
) : View.OnClickListener {

    /**
     * 处理点击事件
     * @param clickedView 被点击的View
     *
     * 功能步骤：
     * 1. 防快速点击，间隔超过500ms或者View为Checkable才处理点击事件
     * 2. 根据 [kind] 显示连接对话框或挂断确认对话框
     */
    override fun onClick(clickedView: View?) {
        // kind is fixed at construction, so each listener instance always takes the same branch.
        when (kind) {
            0 -> {
                // uptimeMillis is monotonic and ignores wall-clock changes. If the last accepted
                // click was at 10000, a click at 10400 gives 400 and is dropped, while one at
                // 10501 gives 501 and is handled.
                val callability = SystemClock.uptimeMillis()
                // Checkable views skip the gap check, so every toggle is handled however fast it
                // comes.
                if ((callability - view.tagTimestamp) > 500L || view is Checkable) {
                    // The timestamp moves only when a click is accepted, so dropped clicks do not
                    // extend the 500 ms window.
                    view.tagTimestamp = callability
                    activity.isMatchCall()
                    activity.showConnectDialog()
                    AnalyticsTracker.track(
                        hashMapOf("action" to "matchsp_continue_click")
                    )
                }
            }

            1 -> {
                val callability = SystemClock.uptimeMillis()
                if ((callability - view.tagTimestamp) > 500L || view is Checkable) {
                    view.tagTimestamp = callability
                    // The params, state and role are read at click time, so the event reflects the
                    // call as it is when hangup is pressed.
                    val callParams = activity.commonParams.toMap()
                    val callState = activity.callState
                    val callRole = activity.callRole
                    // putAll runs last, so a status or call_role key inside commonParams replaces
                    // the values put just above.
                    val eventParams = hashMapOf<String, Any>("action" to "call_hangup_click").apply {
                        put("status", callState)
                        put("call_role", callRole)
                        putAll(callParams)
                    }
                    AnalyticsTracker.track(eventParams)
                    val callId = activity.callId
                    // Reads the stored duration under key_live_duration, and gives 0 when nothing
                    // has been stored.
                    val callSeconds = KvStore.getLong(
                        "key_live_duration", 0L)
                    // isFlagged is set by the join-success event in ChatLiveObserver, so is_start
                    // stays false if that event never matched this call.
                    val callFlag = activity.isFlagged
                    val successRtc = activity.isActive
                    AnalyticsTracker.track(
                        hashMapOf(
                            "action" to "hangup_button_click",
                            "call_id" to callId,
                            "call_sec" to callSeconds,
                            "is_start" to callFlag,
                            "first_frame_suc" to successRtc
                        )
                    )
                    // The action is built before the dialog opens and is run only from the
                    // dialog's agree callback.
                    val confirmAction = ChatLiveAction(activity, 10)
                    com.lib.mine.dialog.AgreementDialog(activity, 1).apply {
                        // show() runs first, so the title, button and cancel-button changes below
                        // are applied to a dialog already on screen.
                        show()
                        showTitle(DimenUtils.getString(activity, R.string.str_zt_ntjlt))
                        setupButton(textColor = 2131099747, bgColor = 2131099771)
                        // Only the cancel button's text and colours are changed here, and the
                        // agree button keeps what setupButton gave it.
                        val cancelText = DimenUtils.getString(context, R.string.str_zt_ntjlc)
                        (viewBinding as DialogBinding).cancelButton.text = cancelText
                        (viewBinding as DialogBinding).cancelButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_st_qga
                            )
                        )
                        (viewBinding as DialogBinding).cancelButton.setSolidColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_z_abawnb
                            )
                        )
                        // Hanging up happens only through onAgree, and no other path in this
                        // listener runs confirmAction.
                        onAgree = CallbackRunner(
                            9, { confirmAction() }
                        )
                    }
                }
            }

            else -> {
                // Same debounce and connect-dialog path as kind 0, but nothing is sent to
                // analytics.
                val callability = SystemClock.uptimeMillis()
                if ((callability - view.tagTimestamp) > 500L || view is Checkable) {
                    view.tagTimestamp = callability
                    activity.isMatchCall()
                    activity.showConnectDialog()
                }
            }
        }
    }
}
