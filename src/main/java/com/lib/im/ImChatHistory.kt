package com.lib.im

import com.blankj.utilcode.util.ToastUtils
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.http.api.login.UserInfo
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Handles one page of IM history of the chat with [friendUid]: the messages not stored yet go into
 * the local history, recharge prompts are dropped once the user has coins, and the next page of the
 * local history (page, 20 per page) is added to the chat. A short page ends the pull-to-refresh.
 */
internal suspend fun getHistoryChatList(activity: ImChatActivity, friendUid: String, messages: List<*>) {
    val list = messages.filterIsInstance<Message>()
    val dao = getConversionHistoryDao()
    val selfUid = UserSession.getCurrentUid().toString()
    if (list.isNotEmpty()) {
        val history = list.mapNotNull { it.toConversionMessage(selfUid, friendUid) }
            .map { it.toConversionHistoryMessage() }
        // Rows already stored keep their local id, so only new history is written.
        val stored = dao.getListBy(history.map { it.messageId }).first()
        dao.insertOrUpdateAll(history.filter { !stored.contains(it) })
    }
    // With a positive balance the recharge prompts are no longer needed.
    if (runCatching { UserSession.getUser().userCoin.coin > 0 }.getOrDefault(false)) {
        dao.deleteByMessageType(IMMessageType.SEND_RECHARGE.value)
    }
    val page = activity.page
    val offset = (page.page - 1) * page.size
    val rows = runCatching { dao.getPageList(selfUid, friendUid, page.size, offset).first() }.getOrNull().orEmpty()
    val pageList: List<ConversionMessage<*>> = rows.map { it.toConversionMessage() }
    withContext(Dispatchers.Main) {
        if (pageList.size != page.size) {
            // No more data: earlier messages already shown get a notice.
            if (activity.chatAdapter.items.isNotEmpty()) {
                ToastUtils.showShort("no more data")
            }
            activity.binding.refreshLayout.setEnableRefresh(false)
        } else {
            page.nextPage()
        }
        if (pageList.isNotEmpty()) {
            activity.chatViewModel.addMessages(pageList.toTypedArray(), activity.lastMessageId != -1)
        }
        activity.binding.refreshLayout.finishRefresh()
        if (list.isNotEmpty()) {
            activity.lastMessageId = list.last().messageId
        }
    }
}

/**
 * While the chat screen shows the notification tip (notifications are off), reports that it was
 * shown for this peer; robots also carry their bot type and real anchor id.
 */
internal suspend fun syncUserInfo(activity: ImChatActivity, userInfo: UserInfo, uid: String) {
    NotificationPermissionHelper.notificationState.collect { showing ->
        if (showing && !activity.isFinishing) {
            val isRobot = userInfo.isRobot
            val map = hashMapOf<String, Any?>(
                "action" to "push_notification_open_im_show",
                "anchor_id" to uid,
                "type" to if (isRobot) "robot" else "anchor",
            )
            if (isRobot) {
                map["bot_type"] = userInfo.botType
                map["real_anchor_id"] = userInfo.realAnchorId.toString()
            }
            AnalyticsTracker.track(map)
        }
    }
}
