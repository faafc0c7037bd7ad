package com.lib.im

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.template.IProvider
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
import com.lib.im.popup.RecordAudioStatePopup
import app.common.DebugLog
import config.AppConfig

/**
 * Runs one of three actions picked by kind: 0 checks photo recharge, 1 builds the record-audio
 * popup, any other value handles the end of a gift play.
 */
class ImChatActionHandler(
    private val activity: ImChatActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val act = activity
        return when (kind) {
            0 -> {
                k2.a_2.x()
                // The cast below throws ClassCastException if the returned provider is not an
                // IMeProvider.
                val provider: IProvider = k2.a_2.F(IMeProvider::class.java)
                AppConfig.checkPhotoRecharge(
                    provider as IMeProvider,
                    act, act.lifecycleScope,
                    "PAGE_IM_CHAT_PRIVATE",
                    ReportData(
                        act.viewModel.chatInfo.targetId.value,
                        "PAGE_IM_CHAT_PRIVATE",
                        avatarUrl = act.headImage
                    )
                )
            }

            1 -> RecordAudioStatePopup(act, act.viewModel.recordAudioState)
            else -> {
                // A play has ended: start the next queued one, or clear the playing flag
                DebugLog.logDebug(" --> onPlayEnd ,next is isPlayAnim = ${act.isPlayAnim}")
                // pollFirst gives null on an empty queue, so played stays false.
                val next = act.pendingMessages.pollFirst()
                val played = next?.let {
                    act.showGiftPanel(it)
                    true
                } ?: false

                // The playing flag is cleared only when nothing was started and the queue is
                // empty; a started item keeps it true.
                if (act.pendingMessages.isEmpty() && !played) {
                    act.isPlayAnim = false
                }

                DebugLog.logDebug(" --> Change status ${act.isPlayAnim}")
                // Unit keeps every branch typed as Any?.
                Unit
            }
        }
    }
}
