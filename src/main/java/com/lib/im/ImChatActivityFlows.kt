/*
 * Bridges the chat screen's flow code to the names its collectors and observers use. These are
 * thin wrappers and aliases over ImChatActivity members, plus one block that starts all of the
 * screen's observers in a scope.
 */
package com.lib.im

import app.ui.binding.ChatFragmentBinding
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.toConversionMessage
import io.rong.imlib.model.Message
import com.lib.im.viewmodel.ImChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The chat screen's flow pieces under the names the collectors and observers use.

/**
 * The shared collector of the chat screen's flows; listPosition is the ChatStateCollector kind
 * (0 messages, 1 notification events, 2 ui events, 3 pending events, 4 notification state).
 * The activity is taken as its base type so that positional calls still pick the class
 * ImChatEventHandler(activity, kind); only calls naming listPosition come here.
 */
internal fun ImChatEventHandler(activity: InjectableActivityBase, listPosition: Int): FlowCollector<Any?> =
    ChatStateCollector(activity as ImChatActivity, listPosition)

/** The user info state collector: ImStatusCollector kind 0 (UserInfo, anchor id). */
typealias UserInfoHandler = ImStatusCollector

/** The chat screen's view model. */
internal val ImChatActivity.viewModel: ImChatViewModel
    get() = chatViewModel

/** The notification permission tip of the chat screen (its bottom layout). */
internal val ChatFragmentBinding.notificationTip
    get() = bottomLayout

/**
 * Run by setListenerCreatedLaunch while the screen is at least CREATED: each observed flow gets
 * its own coroutine in the given scope. ImChatActivity itself starts only the messages and
 * notification-state collectors (in initData and setListener), not this block.
 */
internal fun ImChatActivity.setListenerCreatedBlock(scope: CoroutineScope) {
    // Collecting a flow suspends until the flow ends, so each observer gets its own launch to run
    // side by side with the others.
    scope.launch { observeChatMessages() }
    scope.launch { observeNotificationEvents() }
    scope.launch { observeUiEvents() }
    scope.launch { observePendingEvents() }
    scope.launch { collectNotificationState() }
    // userInfo and the uid are read once, when the coroutine is launched; a later change to
    // uidState does not reach this call.
    scope.launch { observeUserInfoState(userInfo, chatViewModel.uidState.value) }
}

/** Message.toConversionMessage under the argument names the history loader uses. */
internal fun Message.toConversionMessage(selfUid: String, uid: String) =
    toConversionMessage(selfUid, uid, IMMessageType.TEXT)
