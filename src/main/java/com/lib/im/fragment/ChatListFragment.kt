/*
 * Shows the conversation list with pull-to-refresh and paging. Every load goes through
 * loadConversationList, whether it comes from lazyLoadData, the refresh and load-more gestures, or
 * the IM bus events. That method records the start time and asks RongYunUtils for up to 100
 * conversations, then passes the result to ChatListResultHandler while a view exists. The adapter
 * receives the conversations list object once, in initView, so later loads only change the
 * contents of that shared list.
 */
package com.lib.im.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.v_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DebugLog
import app.im.ImUserListAdapter
import app.ui.binding.HomeFragmentBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.rong.RongYunUtils
import com.lib.common.utils.Bus.EventBus
import com.lib.im.bean.AllListBean
import com.lib.im.bean.ChatListBean
import com.lib.im.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

/**
 * The chat list page of the IM tabs: the RongCloud conversations (ChatListResultHandler builds the
 * rows), the banner above them, and the notification prompt of the layout's header.
 */
@Route(path = "/im/chat/list")
class ChatListFragment : BaseLazyFragment() {
    lateinit var binding: HomeFragmentBinding

    /**
     * Scoped to the fragment rather than its view, so banner state outlives a view being
     * recreated.
     */
    val viewModel: ChatViewModel by viewModels()

    //列表
    val adapter = ImUserListAdapter()

    /** The rows shown, rebuilt from scratch on every conversation load. */
    val conversations = ArrayList<AllListBean>()

    /** Ids of the conversations' users, whose short infos are requested. */
    val selectedIds = LinkedHashSet<Int>()

    /** Ids of the users in the list, posted so their online status is followed. */
    val lazyHelper = lazy { HashSet<Int>() }

    /** The send time the next page starts from; 0 reads from the newest conversation. */
    var timeStamp = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View) {
        // Lets the layout's bindings observe data only while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatListFragment.adapter
        }
        // The list object is passed only here; because conversations is a val, later loads can
        // only change its contents.
        adapter.submitList(conversations)
    }

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view's lifecycle scope, so collection stops when the view is destroyed
            // and starts again in the next view's initObserver.
            viewModel.bannerFlow.collect(v_2(this@ChatListFragment, 3))
        }
        // Any message received or sent (the chat screen posts send_user_message when it closes)
        // changes the conversations' order, last message and unread count.
        EventBus.with<Any>("receive_all_message").register(this) { loadConversationList(0L) }
        EventBus.with<Any>("send_user_message").register(this) { loadConversationList(0L) }
        // Once IM connects, the first page is requested again.
        EventBus.with<Any>("im_connect_success").register(this) { loadConversationList(0L) }
        // The rows read names and avatars from the short info cache when they are bound.
        EventBus.with<Any>("event_refresh_simple_user_list").register(this) { adapter.notifyDataSetChanged() }
        // The event carries a user id as an Int, and the adapter looks the row up by the id's
        // string form.
        EventBus.with<Int>("event_refresh_user_status").register(this) { adapter.refreshChatItem(it.toString()) }
    }

    override fun initListener() {
        binding.refreshLayout.run {
            // A refresh always restarts from time 0, the newest conversation.
            setOnRefreshListener { loadConversationList(0L) }
            // The next page starts at the oldest conversation shown.
            setOnLoadMoreListener {
                // An empty list, or a last row whose data is not a ChatListBean, falls back to 0,
                // which reloads the first page instead of the next one.
                val last = conversations.lastOrNull()?.data as? ChatListBean
                loadConversationList(last?.time ?: 0L)
            }
        }
        adapter.setOnItemClickListener(ChatListClickHandler(this))
    }

    override fun lazyLoadData() {
        viewModel.getBanner()
        loadConversationList(0L)
    }

    fun loadConversationList(timeStamp: Long) {
        DebugLog.logDebug("getConversationListByPage==>timeStamp=$timeStamp")
        // Stored before the asynchronous request, so the field already holds this request's start
        // time when the callback runs.
        this.timeStamp = timeStamp
        RongYunUtils.getConversationListByPage(timeStamp, 100) { list, ok ->
            // The result may arrive after the view is gone.
            if (view != null) {
                ChatListResultHandler(this).invoke(list, ok)
                // Both finish calls run whichever gesture started the load, so neither spinner is
                // left turning.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    companion object {
        /** Opens an in-app link of a banner: the link is a route path of the app. */
        @JvmStatic
        fun openUrl(activity: Activity?, url: String) {
            ARouter.getInstance().build(url).navigation(activity)
        }
    }
}
