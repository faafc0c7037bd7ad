/*
 * Merges a batch of fetched messages into the local history table, then reads one page of the
 * conversation back and hands it to the chat view model. The page counter advances only on a full
 * page, while a short page turns off pull-to-refresh. UI calls run on the main dispatcher, and
 * lastMessageId records the batch's last message for the next call.
 */
package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ToastUtils
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
// Room's flows never complete: the stored rows are read as the flow's first value.
import kotlinx.coroutines.flow.first as toList
import kotlinx.coroutines.withContext

internal suspend fun ImChatActivity.loadHistoryChatList(friendUid:String, list:List<Message?>) {
    repeatOnLifecycle(Lifecycle.State.CREATED){
        val selfUid = UserSession.getCurrentUid().toString()
        //插入本地数据库
        if (list.isNotEmpty()) {
            // Null messages, and any that toConversionMessage maps to null, are dropped.
            val tmpList = list.mapNotNull {
                it?.toConversionMessage(selfUid = selfUid,uid = friendUid)
            }
            val conHisList = tmpList.map {
                it.toConversionHistoryMessage()
            }.run {
                val messageIds = this.map { it.messageId }
                val localDataIds = com.lib.common.database.getConversionHistoryDao().getListBy(messageIds).toList()
                // Keeps only entries not equal to a row already returned by getListBy.
                filter { con ->
                    !localDataIds.contains(con)
                }
            }
            com.lib.common.database.getConversionHistoryDao().insertOrUpdateAll(conHisList)
        }

        // 余额大于0时删除 SEND_RECHARGE 类型的消息
        if (UserSession.getUser().userCoin.coin>0){
            com.lib.common.database.getConversionHistoryDao().deleteByMessageType(IMMessageType.SEND_RECHARGE.value)
        }
        val pageNo = page.page
        val size = page.size
        // Example: page 3 with size 20 gives offset 40.
        val offset: Int = (pageNo - 1) * size
        val list1 = runCatching {
            com.lib.common.database.getConversionHistoryDao().getPageList(selfUid,friendUid,size, offset)
                .toList()
        }
        // A failed query yields null, which is treated as an empty page.
        val result = list1.getOrNull()
        val newList = arrayListOf<ConversionMessage<*>>()
        if (result?.isNotEmpty()==true){
            newList.addAll(result.map {
                it.toConversionMessage()
            })
        }

        // A short page, such as 7 rows of 20, means the stored history is exhausted.
        if (newList.size != size) {
            withContext(Dispatchers.Main){
                // 没有更多数据
                if (chatAdapter.items.isNotEmpty()){
                    ToastUtils.showShort("no more data")
                }
                binding.refreshLayout.setEnableRefresh(false)
            }
        }else{
            page.nextPage()
        }
        if (newList.isNotEmpty()){
            //消息放到聊天列表中
            chatViewModel.addMessages(messages = *newList.toTypedArray(), refresh = lastMessageId != -1)
        }
        withContext(Dispatchers.Main){
            binding.refreshLayout.finishRefresh()
        }
        if (list.isNotEmpty()){
            // An empty batch leaves lastMessageId unchanged, and a null last entry sets it to -1.
            lastMessageId = list.lastOrNull()?.messageId ?: -1
        }
    }
}
