package com.lib.live.activity

import app.common.utils.setVisibleOrGone
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.live.ext.isReceiveTypeCall
import app.misc.CallbackRunner
import app.ui.binding2.DialogBinding
import com.lib.mine.dialog.AgreementDialog.Companion.setupButton
import com.lib.mine.dialog.AgreementDialog.Companion.setTitle as showTitle

/**
 * 呼叫主播失败处理器
 * 功能：
 * 1. 记录呼叫失败埋点
 * 2. 计算呼叫等待时长并上报失败信息
 * 3. 显示失败提示对话框
 */
class CallAnswerFailHandler(val activity: ChatLiveActivity) : (Int, String) -> Unit {

    /**
     * 执行呼叫失败处理逻辑
     * @param code 错误码
     * @param msg 错误信息
     *
     * 功能步骤：
     * 1. 记录"dev_call_anchor_fail"动作到埋点系统
     * 2. 通过 [System.currentTimeMillis] 减去 [ChatLiveActivity.createTime] 计算等待时长
     * 3. 根据呼叫类型(通过 [isReceiveTypeCall] 判断)选择不同的上报方法
     * 4. 通过 [com.lib.mine.dialog.AgreementDialog] 显示错误信息对话框，隐藏取消按钮
     */
    override fun invoke(code: Int, msg: String) {
        AnalyticsTracker.track(
            hashMapOf("action" to "dev_call_anchor_fail")
        )
        // Wait time is measured from the activity's creation time to the failure, in milliseconds;
        // for example, 1000 created and 4500 failed gives 3500.
        val duration = System.currentTimeMillis() - activity.createTime
        // Receive-type calls and outgoing calls are reported through separate methods, with the
        // same code, duration, message and common parameters.
        if (activity.isReceiveTypeCall()) {
            CallDurationReporter.reportResult(code, duration, msg, activity.commonParams.toMap())
        } else {
            CallDurationReporter.reportCallFail(code, duration, msg, activity.commonParams.toMap())
        }
        // The confirm action is built with kind 12 and wired to the dialog's agree callback below.
        val dialog = ChatLiveAction(activity, 12)
        com.lib.mine.dialog.AgreementDialog(activity, 1).apply {
            show()
            // Dialog's own setTitle (the window title) would win over the companion's in here.
            showTitle(msg)
            // The cancel button is hidden, so the agree button is the only way out of this failure
            // dialog.
            (viewBinding as DialogBinding).cancelButton.setVisibleOrGone(false)
            setupButton()
            onAgree = CallbackRunner(10) { dialog() }
        }
    }
}
