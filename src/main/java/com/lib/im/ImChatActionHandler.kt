/*
 * Runs one chat-screen action chosen by kind when invoked. Kind 0 looks up the IMeProvider service
 * through ARouter and creates a report dialog for the current chat uid. Kind 1 builds a
 * RecordAudioStatePopup tied to the play-state flow, and any other kind advances the pending
 * message queue after a play ends. Kinds 0 and 1 return what they create; the rest return Unit.
 */
package com.lib.im

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.template.IProvider
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
import com.lib.im.popup.RecordAudioStatePopup
import app.common.DebugLog
import com.alibaba.android.arouter.launcher.ARouter

class ImChatActionHandler(
    private val activity: ImChatActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val act = activity
        return when (kind) {
            0 -> {
                val provider: IProvider = ARouter.getInstance().navigation(IMeProvider::class.java)
                (provider as IMeProvider).createReportDialog(
                    act, act.lifecycleScope,
                    "PAGE_IM_CHAT_PRIVATE",
                    ReportData(
                        act.chatViewModel.uidState.value,
                        "PAGE_IM_CHAT_PRIVATE",
                        headerUrl = act.headImage
                    )
                )
            }

            1 -> RecordAudioStatePopup(act, act.chatViewModel.playStateFlow)
            else -> {
                // A play has ended: start the next queued one, or clear the playing flag
                DebugLog.logDebug(" --> onPlayEnd ,next is isPlayAnim = ${act.isForeground}")
                val next = act.pendingMessages.pollFirst()
                val played = next?.let {
                    act.showGiftPanel(it)
                    true
                } ?: false

                // pollFirst yields null on an empty deque, so isForeground is cleared only when
                // nothing was left to show.
                if (act.pendingMessages.isEmpty() && !played) {
                    act.isForeground = false
                }

                DebugLog.logDebug(" --> Change status ${act.isForeground}")
                Unit
            }
        }
    }
}
