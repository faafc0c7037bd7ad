/*
 * Collects send results from a flow. For each success with non-null data, it turns the response
 * into a conversation message, posts that message on the global event bus, inserts the response as
 * an outgoing message for the anchor's conversation through RongYunUtils, and writes the message
 * to the conversation history table. Failures, other result types and successes with null data are
 * ignored. Every message is built from the sendParams given at construction, so one collector
 * belongs to one send.
 */
package com.lib.live.activity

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
import com.lib.live.ext.getAnchorUid
import kotlinx.coroutines.flow.FlowCollector

class ImSendCollector(
    private val sendParams: SendIMMessageParams<*>,
    private val activity: ChatLiveActivity
) : FlowCollector<DataResult<*>> {

    /**
     * 发送成功时：分发消息、写入融云本地会话并存入数据库
     */
    suspend fun saveSentMessage(result: DataResult<*>) {
        // 处理发送成功的情况

        if (result is DataResult.Success) {
            // Null data skips the block below; data of any other type makes this cast throw.
            val sendResult = result.data as SendIMMessageResponse?
            sendResult?.run {
                // 将响应转换为会话消息
                val message = sendResult.toConversionMessage(params = sendParams)
                // 通过事件总线分发消息（用于当前聊天界面实时更新）
                EventBus.with<Any>("event_http_im_send_message").postGlobal(message)
                // 将响应序列化为 JSON
                val content = GsonUtils.toJson(sendResult)
                // 插入到融云本地会话库
                RongYunUtils.insertOutgoingMessage(activity.getAnchorUid().toString(), ConversionMessageContent.obtain(content))
                // 将转换为聊天记录消息的对象存入数据库持久化表中
                getConversionHistoryDao().insertOrUpdate(message.toConversionHistoryMessage())


            }
        }

    }

    // Flow 收集到数据时的回调方法
    override suspend fun emit(value: DataResult<*>) {
        saveSentMessage(value)
    }

}
