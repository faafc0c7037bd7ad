/*
 * Consumes the result flow of a network IM send for the call-duration message. For a Success with
 * non-null data, it turns the response into a conversation message and posts it on
 * event_http_im_send_message. It then inserts an outgoing copy into the anchor's IM conversation
 * and upserts it into conversation history, which mirrors the local video-call branch of
 * sendLiveDurationMsg. Failures and null data are ignored.
 */
package com.lib.live.ext

import com.blankj.utilcode.util.GsonUtils
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.Bus.EventBus
import com.lib.live.activity.ChatLiveActivity
import kotlinx.coroutines.flow.FlowCollector

class SendMessageCollector(
    val params: SendIMMessageParams<*>,
    val activity: ChatLiveActivity
) : FlowCollector<DataResult<SendIMMessageResponse>> {
    override suspend fun emit(value: DataResult<SendIMMessageResponse>) {
        when (value) {
            is DataResult.Success -> {
                value.data?.let { response ->
                    val conversionMessage = response.toConversionMessage(params = params)
                    EventBus.with<Any>("event_http_im_send_message").postGlobal(conversionMessage)

                    // 发消息给女主播
                    RongYunUtils.insertOutgoingMessage(
                        "${activity.getAnchorUid()}", ConversionMessageContent.obtain(GsonUtils.toJson(response))
                    )
                    getConversionHistoryDao()
                        .insertOrUpdate(conversionMessage.toConversionHistoryMessage())
                }
            }
            else -> {}
        }
    }
}
