/*
 * Marks one pay message as paid in the stored conversation history. It loads the rows for
 * viewModel.messageId, rewrites each row's JSON so that payStatus is PAID, and writes the rows
 * back. After that it emits the id on event_message_pay_status_update. A failure is printed and
 * swallowed, so no event is sent.
 */
package com.lib.im.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.database.entity.ConversionHistoryMessage
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.MessagePayStatus
import com.lib.common.rong.message.SimplePayIM
import com.lib.common.utils.Bus.EventBus
import kotlinx.coroutines.flow.first

class PayMessageStatusUpdater(private val viewModel: PayMessageViewModel) {

    suspend operator fun invoke() {
        try {
            // first() reads only the current snapshot of the DAO flow and does not follow later
            // changes.
            val list =
                getConversionHistoryDao().getListBy(listOf(viewModel.messageId)).first()
            val updateList = ArrayList<ConversionHistoryMessage>()
            for (message in list) {
                val data =
                    GsonUtils.fromJson<ConversionMessageData<SimplePayIM>>(message.content, ConversionMessageDataTypeToken().type)
                val messageData: SimplePayIM = data.data
                // copy keeps every other field of the wrapper and payload and changes only
                // payStatus.
                val update = data.copy(data = messageData.copy(payStatus = MessagePayStatus.PAID.value))
                val je = GsonUtils.toJson(update)
                updateList.add(message.copy(content = je))
            }
            getConversionHistoryDao().update(updateList)
            EventBus.with<Any>("event_message_pay_status_update")
                .emit(listOf(viewModel.messageId))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
