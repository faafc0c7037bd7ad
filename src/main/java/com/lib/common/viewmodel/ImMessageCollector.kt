/*
 * Consumes the results of a send-IM-message request flow and records each successful send locally.
 * Each response is turned into a ConversionMessage using the original params, then broadcast on
 * the bus. It is then inserted into the RongYun conversation for targetId as an outgoing message
 * and saved to the conversion history table.
 */
package com.lib.common.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.Bus
import kotlinx.coroutines.flow.FlowCollector

class ImMessageCollector(
    private val params: SendIMMessageParams<*>,
    private val targetId: Int
) : FlowCollector<DataResult<SendIMMessageResponse?>> {
    /**
     * Every emitted value goes straight to onSendResult, so the steps below run once per emission.
     */
    override suspend fun emit(value: DataResult<SendIMMessageResponse?>) = onSendResult(value)

    suspend fun onSendResult(result: DataResult<SendIMMessageResponse?>) {
        when (result) {
            is DataResult.Success -> {
                val data = result.data
                // A success with null data does nothing, and so does any non-success result.
                data?.apply {
                    val conversationMessage = toConversionMessage(params = params)
                    Bus.EventBus.with<ConversionMessage<Any>>("event_http_im_send_message")
                        .postGlobal(conversationMessage)
                    // The stored content is the whole response serialized to JSON by Gson.
                    RongYunUtils.insertOutgoingMessage(
                        targetId.toString(),
                        ConversionMessageContent.obtain(GsonUtils.toJson(data))
                    )
                    conversationMessage.toConversionHistoryMessage().apply {
                        getConversionHistoryDao().insertOrUpdate(this)
                    }
                }
            }

            else -> {

            }
        }
    }
}
