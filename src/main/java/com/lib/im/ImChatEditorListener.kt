/*
 * Sends a text chat message when the keyboard's send action fires. The input is wrapped as JSON
 * into an IM `Message` marked as sending. That message is converted to a `ConversionMessage`
 * stamped with server-adjusted time and handed to the chat view model, and the field is then
 * cleared. Returning true consumes the action, while false leaves the keyboard's default handling
 * in place.
 */
package com.lib.im

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.SimpleText
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.UserSession
import com.lib.common.utils.TimeUtils
import app.ui.binding.ChatFragmentBinding
import io.rong.imlib.model.Message

class ImChatEditorListener(
    val activity: ImChatActivity,
    val binding: ChatFragmentBinding,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // A robot trigger or a debounced repeat returns false before the input is read, so the
            // typed text is kept.
            if (activity.chatViewModel.tryTriggerRobot()) return false
            if (!DebouncingUtils.isValid(v)) return false
            val input = binding.inputField.text.toString()
            if (input.isNotEmpty()) {
                val converted = GsonUtils.toJson(
                    ConversionMessageData(IMMessageType.TEXT.value, SimpleText(input)),
                )


                val sendId = UserSession.getCurrentUid().toString()
                val receiveId = activity.chatViewModel.uidState.value
                // Local time plus `TimeUtils.timeOffset` gives the adjusted time. The same value
                // fills `sentTime`, `dataTime` and `localMessageId`.
                val nowTime = System.currentTimeMillis() + TimeUtils.timeOffset

                val message = Message().apply {
                    senderUserId = sendId
                    targetId = receiveId
                    this.content = ConversionMessageContent.obtain(converted)
                    sentStatus = Message.SentStatus.SENDING
                }

                val conversionMessage = message
                    .toConversionMessage(
                        sendId,
                        receiveId,
                    )?.copy(
                        sentTime = nowTime,
                        dataTime = nowTime,
                        localMessageId = nowTime,
                    )
                // If conversion returns null, nothing is sent, but the field is still cleared and
                // the action is still consumed.
                if (conversionMessage != null) {
                    activity.chatViewModel.sendMessage(conversionMessage)
                }
                binding.inputField.setText("")
                return true
            }
        }
        return false
    }
}
