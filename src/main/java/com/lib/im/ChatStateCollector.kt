/*
 * Applies values from several chat flows to an ImChatActivity, with kind choosing how each emitted
 * value is cast and used. Kind 0 diffs a new message list into the adapter and kind 1 sets the
 * loading flag. Kind 2 reacts to view events, kind 3 refreshes adapter rows, and any other kind
 * shows or hides the notification tip.
 */
package com.lib.im

import app.common.utils.setVisibleOrGone
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.lib.common.utils.DiffCallback
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.im.viewmodel.ChatViewEvent
import com.lib.im.viewmodel.EmptyState
import kotlinx.coroutines.flow.FlowCollector

class ChatStateCollector(private val activity: ImChatActivity, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val act = activity
        when (kind) {
            0 -> {
                val newMessages = value as List<Any>
                val oldMessages = act.chatAdapter.items

                // The diff is computed against the adapter's current items before they are
                // replaced, and it is dispatched only after the replacement, so the adapter binds
                // the new list.
                val diffCallback = DiffCallback(0, oldMessages, newMessages)
                val diffResult = DiffUtil.calculateDiff(diffCallback)

                act.chatAdapter.items = newMessages

                diffResult.dispatchUpdatesTo(act.chatAdapter)
            }


            // isLoading follows the emitted value.
            1 -> act.isLoading = value as Boolean

            2 -> when (value as ChatViewEvent) {
                EmptyState -> {
                    val title = act.lazyTitle.value
                    // This is also true when the title is null, in which case the safe call skips
                    // show.
                    if (title?.isShowing != true)
                        title?.show()
                }
            }


            3 -> {
                val position = value as Int
                // A value of -1 requests a full refresh, and an index from 0 up to itemCount minus
                // 1 refreshes one row. Anything else, such as -2 or itemCount, is ignored.
                if (position >= -1) {
                    if (position == -1)
                        act.chatAdapter.notifyDataSetChanged()
                    if (position in 0..<act.chatAdapter.itemCount)
                        act.chatAdapter.notifyItemChanged(position)
                }

            }

            else -> {
                val show = value as Boolean
                if (!act.isFinishing) {
                    if (!act.isLoading) {
                        act.binding.notificationTip.setVisibleOrGone(show)
                        if (show)
                            NotificationPermissionHelper.launchIfNotificationEnabled(
                                act.viewModel.viewModelScope
                            )
                    } else {
                        act.binding.notificationTip.setVisibleOrGone(false)
                    }
                }

            }
        }

    }

}
