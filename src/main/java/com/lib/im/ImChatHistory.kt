/*
 * Two suspend wrappers that forward their arguments to the ImChatActivity methods that do the
 * work.
 */
package com.lib.im

import com.lib.common.http.api.login.UserInfo
import io.rong.imlib.model.Message

/**
 * Handles one page of IM history of the chat with [friendUid] (ImChatCallback, any kind but 0):
 * ImChatActivity.loadHistoryChatList stores the messages not stored yet, drops recharge prompts
 * once the user has coins and adds the next page of the local history to the chat.
 */
internal suspend fun getHistoryChatList(activity: ImChatActivity, friendUid: String, messages: List<*>) {
    // Keeps only Message items, so anything else in the page is dropped; a page with no messages
    // passes an empty list.
    activity.loadHistoryChatList(friendUid, messages.filterIsInstance<Message>())
}

/**
 * While the chat screen shows the notification tip (notifications are off), reports that it was
 * shown for this peer (ImChatActivity.observeUserInfoState, ImStatusCollector kind 0).
 */
internal suspend fun syncUserInfo(activity: ImChatActivity, userInfo: UserInfo, uid: String) {
    activity.observeUserInfoState(userInfo, uid)
}
