/*
 * Watches inserts into the chat adapter and scrolls to the bottom when the last item changes and
 * is worth showing. It keeps the last seen item in `lastMessage`.
 */
package com.lib.im

import androidx.recyclerview.widget.RecyclerView
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.IMMessageType
import com.lib.common.utils.UserSession

class ImChatMessageObserver(
    val activity: ImChatActivity,
    val peerUserId: String,
) : RecyclerView.AdapterDataObserver() {
    var lastMessage: ConversionMessage<*>? = null

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        with(activity) {
            // Despite its name, `first` is the adapter's last item, or null when the adapter is
            // empty. A non-`ConversionMessage` item would fail the cast.
            val first = chatAdapter.run {
                if (this.itemCount > 0) chatAdapter.items.getOrNull(this.itemCount - 1) as ConversionMessage<*>?
                else null
            }
            if (lastMessage != first) {
                // It scrolls on the first load, or when the new last item comes from the current
                // user or the peer or is a recharge message. The argument is false only on the
                // first load.
                if (lastMessage == null || first?.senderUserId == UserSession.getCurrentUid().toString() || first?.senderUserId == peerUserId || first?.type == IMMessageType.SEND_RECHARGE.value) {
                    scrollBottom(lastMessage != null)
                }
                // The remembered item is updated whenever it changes, even when no scroll
                // happened.
                lastMessage = first
            }
        }
    }

}
