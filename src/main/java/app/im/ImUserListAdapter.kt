package app.im

import app.adapter.BaseMultiTypeAdapter
import chat.ChatMessageAdapterDelegate
import app.delegate.PlaceholderAdapterDelegate
import com.google.firebase.messaging.m_2
import com.lib.im.bean.AllListBean
import com.lib.im.bean.ChatListBean
import com.lib.im.bean.FollowListBean

class ImUserListAdapter : BaseMultiTypeAdapter<AllListBean>() {

    init {
        // Item view type -> delegate that creates and binds its holder
        itemTypeDelegates.put(0, PlaceholderAdapterDelegate(1))
        itemTypeDelegates.put(2, ChatMessageAdapterDelegate(15))
        itemTypeDelegates.put(1, ChatMessageAdapterDelegate(15))
        itemTypeDelegates.put(3, ChatMessageAdapterDelegate(14))
        itemViewTypeListener = m_2(7)
    }

    /**
     * Gives the position of the first item whose target id equals userId, or -1 if none match.
     * Every item's data is cast to FollowListBean, so other data types throw here.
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

    fun updateFollowStatus(userId: String, isFollow: Boolean) {
        val list = ArrayList<AllListBean>()
        for (item in items) {
            val data = item?.getData()
            if (userId == (data as FollowListBean).getTargetId()) {
                list.add(item)
            }
        }
        // Only the first match changes. Any exception thrown while casting or notifying is
        // dropped, and the row stays as it was.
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
     * Items are expected to hold ChatListBean data. A null userId matches only items whose target
     * id is also null.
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
