/*
 * Shows AllListBean rows in one list, each row's type field picking its view type: type 0 uses
 * ChatListDelegate and types 1 to 3 use ChatMessageAdapterDelegate. The three lookup methods scan
 * items for the first row whose data target id equals the given user id, then either return its
 * index, update its follow flag, or redraw it.
 */
package app.im

import com.chad.library.adapter4.BaseMultiItemAdapter
import chat.ChatMessageAdapterDelegate
import chat.ChatListDelegate
import com.lib.im.bean.AllListBean
import com.lib.im.bean.ChatListBean
import com.lib.im.bean.FollowListBean

class ImUserListAdapter : BaseMultiItemAdapter<AllListBean>() {

    init {
        // Item view type -> delegate that creates and binds its holder
        addItemType(0, ChatListDelegate(1))
        addItemType(2, ChatMessageAdapterDelegate(15))
        addItemType(1, ChatMessageAdapterDelegate(15))
        addItemType(3, ChatMessageAdapterDelegate(14))
        // The row's list type picks its view (capture-free lambda of the minified build).
        onItemViewType { position, list -> list[position].type }
    }

    /**
     * Returns the index of the first row whose FollowListBean target id matches, or -1. Every
     * item's data is cast to FollowListBean, so the list must hold only follow rows.
     */
    fun findPositionByUserId(userId: String): Int {
        val list = ArrayList<AllListBean>()
        for (item in items) {
            val data = item?.getData()
            if (userId == (data as FollowListBean).getTargetId()) {
                list.add(item)
            }
        }
        return if (list.isNotEmpty()) items.indexOf(list[0]) else -1
    }

    /**
     * Sets the follow flag on the first matching row and redraws it; failures after the scan are
     * swallowed, but a failed cast during the scan is not.
     */
    fun updateFollowStatus(userId: String, isFollow: Boolean) {
        val list = ArrayList<AllListBean>()
        for (item in items) {
            val data = item?.getData()
            if (userId == (data as FollowListBean).getTargetId()) {
                list.add(item)
            }
        }
        try {
            if (list.isNotEmpty()) {
                val indexOf = items.indexOf(list[0])
                val data = items[indexOf]?.getData() as FollowListBean
                data.setFollow(isFollow)
                notifyItemChanged(indexOf)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Redraws the first row whose ChatListBean target id matches; a null userId matches only rows
     * with a null target id.
     */
    fun refreshChatItem(userId: String?) {
        val list = ArrayList<AllListBean>()
        for (item in items) {
            val data = item?.getData()
            if (userId == (data as ChatListBean).getTargetId()) {
                list.add(item)
            }
        }
        if (list.isNotEmpty()) {
            try {
                notifyItemChanged(items.indexOf(list[0]))
            } catch (e: Throwable) {
            }
        }
    }
}
