/*
 * Applies each result emitted by a message-send flow to the chat view model's message list and to
 * the conversation history database. Each emission snapshots the current list and finds the entry
 * by local message id. Loading, Failure and a Success carrying data each write a copy with the new
 * status into the list, or append one, and persist it. Loading publishes the list and returns
 * early, so the job under pendingKey in sendJobs is removed only after a Success or Failure.
 */
package com.lib.im.viewmodel

import com.lib.common.kotlin_ext.showToast
import com.blankj.utilcode.util.GsonUtils
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.common.ErrorCodeException
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.MessageStatus
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.copy
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class SendMessageCollector(
    private val viewModel: ImChatViewModel,
    private val anchorId: String,
    private val message: ConversionMessage<*>,
    private val pendingKey: String,
    private val sentFrom: String
) : FlowCollector<DataResult<SendIMMessageResponse>> {

    override suspend fun emit(value: DataResult<SendIMMessageResponse>) {
        handleSendResult(value)
    }

    private suspend fun handleSendResult(result: DataResult<SendIMMessageResponse>) {
        val updatedList = viewModel.messages.value.toMutableList()
        // Matching needs a non-zero local id on both sides; if message.localMessageId is 0, the
        // index stays -1 and every step appends a new entry instead of replacing one.
        val index = updatedList.indexOfLast { message.localMessageId != 0L && it.localMessageId != 0L && it.localMessageId == message.localMessageId }

        when (result) {
            is DataResult.Loading -> {
                val sendingMessage = message.copy(status = MessageStatus.SENDING.value)
                if (index != -1) updatedList[index] = sendingMessage else updatedList.add(sendingMessage)
                viewModel.messagesState.update { updatedList }
                val existingId = getConversionHistoryDao().getAutoGenerateIdByMessageId(message.messageId).first()
                getConversionHistoryDao().insertOrUpdate(message.toConversionHistoryMessage(existingId ?: 0L))
                // While still sending, the send job stays registered
                return
            }
            is DataResult.Success<SendIMMessageResponse> -> {
                // A Success with null data leaves the list unchanged, but the list is still
                // republished and the job removed at the end.
                result.data?.let { response ->
                    val msgStr = GsonUtils.toJson(response)
                    val successMessage = message.copy(
                        type = response.type,
                        content = msgStr,
                        messageId = response.msgId,
                        sendTime = response.sendTime,
                        status = MessageStatus.SEND.value,
                        sentFrom = sentFrom,
                        anchorId = anchorId
                    )
                    // Replaces the entry the Loading step placed in the list, or appends the
                    // message when no entry matches.
                    if (index != -1) updatedList[index] = successMessage else updatedList.add(successMessage)
                    RongYunUtils.insertOutgoingMessage(anchorId, ConversionMessageContent.obtain(msgStr))
                    // The row is looked up by the original message.messageId, the id the Loading
                    // step used, while the stored copy carries response.msgId.
                    val existingId2 = getConversionHistoryDao().getAutoGenerateIdByMessageId(message.messageId).first()
                    getConversionHistoryDao().insertOrUpdate(successMessage.toConversionHistoryMessage(existingId2 ?: 0L))
                    UserSession.removeFromSendingList(message.messageId)
                    trackSendResult("im_message_IM_send_success")
                }
            }
            is DataResult.Failure -> {
                // Failure events always report is_not_enough as false, passed through
                // trackSendResult's vararg extras.
                trackSendResult("im_message_IM_send_failed", "is_not_enough" to false)
                val failedMessage = message.copy(status = Message.SentStatus.FAILED.value)
                if (index != -1) updatedList[index] = failedMessage else updatedList.add(failedMessage)
                val existingId3 = getConversionHistoryDao().getAutoGenerateIdByMessageId(message.messageId).first()
                getConversionHistoryDao().insertOrUpdate(failedMessage.toConversionHistoryMessage(existingId3 ?: 0L))
                UserSession.removeFromSendingList(message.messageId)
                val exception = result.exception
                // Only an ErrorCodeException with code 1001 triggers the toast, the chat event and
                // the template-message insertion; other failures just mark the message failed.
                if (exception is ErrorCodeException && exception.code == 1001) {
                    showToast(exception.message)
                    viewModel.sendChatEvent()
                    val userId = UserSession.getCurrentUid()
                    // The id is anchorId and the current uid concatenated as decimal text, e.g.
                    // anchor "12" and uid 34 give 1234.
                    val msgId = "$anchorId$userId".toLong()
                    val fakeBot = viewModel.templateMessage.copy(
                        sentFrom = userId.toString(),
                        messageId = msgId,
                        sendTime = System.currentTimeMillis() + TimeUtils.timeOffset,
                        anchorId = anchorId
                    )
                    // List entries with the template's local id and stored rows with msgId are
                    // cleared first, so a repeated failure replaces the template entry rather than
                    // duplicating it.
                    updatedList.removeIf { fakeBot.localMessageId == it.localMessageId }
                    getConversionHistoryDao().deleteByMessageIds(listOf(msgId))
                    getConversionHistoryDao().insertOrUpdate(fakeBot.toConversionHistoryMessage())
                    updatedList.add(fakeBot)
                }
            }
        }
        // Success and Failure both reach this tail: the mutated list is published in one update,
        // then the pendingKey job is dropped.
        viewModel.messagesState.update { updatedList }
        viewModel.sendJobs.remove(pendingKey)
    }

    private fun trackSendResult(action: String, vararg extra: Pair<String, Any?>) {
        val isRobot = viewModel.currentAudioFlow?.value?.isRobot
        val botType = viewModel.currentAudioFlow?.value?.botType
        // A null or false isRobot both map to "anchor"; only true gives "bot".
        val type = if (isRobot == true) "bot" else "anchor"
        // Extra pairs come after the fixed keys, so an extra with the same key would override that
        // fixed value in the map.
        AnalyticsTracker.track(mapOf(
            "action" to action,
            "anchor_id" to anchorId,
            "anchor_type" to type,
            "bot_type" to botType,
            *extra
        ))
    }
}
