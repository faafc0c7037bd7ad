/*
 * Shows one of three user lists (following, followers or call history), chosen by a fragment
 * argument, in a refreshable RecyclerView whose rows come from the items list. Loading goes
 * through ChatViewModel by list type and page. Results and errors come back through LiveData
 * observers registered in initObserver. Refresh, load-more, row clicks and three row buttons go to
 * listener objects that receive this fragment. Calls begin in requestCall, which checks camera and
 * microphone permission before startCall tracks analytics and opens the live screen.
 */
package com.lib.im.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.login.toCallCommon
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel
import com.lib.im.CallRouteInitializer
import com.lib.im.R
import com.lib.im.bean.AllListBean
import com.lib.im.viewmodel.ChatViewModel
import app.common.DebugLog
import app.im.ImUserListAdapter
import app.permission.ui.PermissionNoticeView
import app.ui.binding.RecyclerRefreshBinding
import router.RouteNavigator
import app.AppContext
import java.util.UUID

@Route(path = "/im/follow/list")
class FollowListFragment : BaseLazyFragment() {
    /**
     * Set in initView; initListener also reads it, so initView has to run first or the lateinit
     * access throws.
     */
    lateinit var binding: RecyclerRefreshBinding

    //列表
    val adapter = ImUserListAdapter()
    /**
     * Backing rows for the adapter, handed to it in initView; collectFollowListStatus copies this
     * list and uses positions in that copy as adapter positions.
     */
    val items = ArrayList<AllListBean>()

    val imViewModel: ChatViewModel by viewModels()
    val commonViewModel: Lazy<CommonViewModel> = viewModels()
    /** Ids of the users in the list, handed to whoever loads their short infos. */
    val connectDelegate = lazy { HashSet<Int>() }
    /**
     * Current page number passed to every list request in loadConversationList; it starts at 1.
     */
    var page = 1
    /**
     * The "data_list_type" argument (1 following, 2 followers, 3 call history); a missing one
     * matches no branch below, so nothing is observed or loaded for that list.
     */
    private val listTypeDelegate: Int by lazy { FollowListProvider(this, 0).invoke() as Int }
    /**
     * The page name of the list type ("following", "follower", "call_history", else "IM_list").
     * It is passed on to call analytics and navigation.
     */
    val liveKey: String by lazy { FollowListProvider(this, 1).invoke() as String }
    /**
     * The call source of the list type, empty for an unknown type, used as the call source in the
     * call parameters.
     */
    private val callSource: String by lazy { FollowListProvider(this, 2).invoke() as String }

    //请求listType的值，如果没有则为默认值0
    fun getListType(): Int = listTypeDelegate
    override fun getLayoutId(): Int = R.layout.recycler_refresh

    override fun initView(view: View) {
        // 使用 ViewBinding
        binding = RecyclerRefreshBinding.bind(view)
        DebugLog.logDebug("UserUtil=Uid====>${UserSession.getCurrentUid()}")

        adapter.setEmptyViewLayout(requireContext(), R.layout.item_im_user)
        adapter.isEmptyViewEnable = true

        // 初始化 RecyclerView
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FollowListFragment.adapter
        }
        adapter.submitList(items)
    }

    override fun initObserver() {
        // Lists 1 and 2 observe the same follow LiveData and differ only in filterFollow, which is
        // true for followers; list 3 observes the call history LiveData and uses its own error
        // observer code.
        when (getListType()) {
            1 -> {
                AppContext.observe(this,imViewModel.followLiveData, FollowListResultHandler(this, filterFollow = false))
                AppContext.observe(this,imViewModel.errorLiveData, FollowListObserver(this, 5))
            }

            2 -> {
                AppContext.observe(this,imViewModel.followLiveData, FollowListResultHandler(this, filterFollow = true))
                AppContext.observe(this,imViewModel.errorLiveData, FollowListObserver(this, 5))
            }

            3 -> {
                AppContext.observe(this,imViewModel.videoHistoryLiveData, FollowListObserver(this, 2))
                AppContext.observe(this,imViewModel.errorLiveData, FollowListObserver(this, 3))
            }
        }
        // Registered for every list type and bound to this fragment as owner, unlike the bus
        // listeners in initListener, which use lifecycleScope.
        EventBus.with<Any>("event_anchor_info_change_resp").register(this, FollowListObserver(this, 0))
    }

    override fun initListener() {
        binding.refreshLayout.run {
            setOnRefreshListener(FollowListListener(this@FollowListFragment))
            setOnLoadMoreListener(FollowListListener(this@FollowListFragment))
        }
        adapter.setOnItemClickListener(FollowListListener(this))
        adapter.addOnItemChildClickListener(R.id.im_user_btn, FollowListChildClickListener(this, 0))
        adapter.addOnItemChildClickListener(R.id.btn_cancel_follow, FollowListChildClickListener(this, 1))
        adapter.addOnItemChildClickListener(R.id.pay_btn, FollowListChildClickListener(this, 2))

        EventBus.with<Any>("event_follow_uid").register(lifecycleScope, FollowListObserver(this, 6))
        EventBus.with<Any>("event_unfollow_uid").register(lifecycleScope, FollowListObserver(this, 7))
        EventBus.with<Any>("live_video_end").register(lifecycleScope, FollowListObserver(this, 1))
    }

    override fun lazyLoadData() {
        DebugLog.logDebug("lazyLoadData===>listType=${getListType()}")
        loadConversationList()
    }

    /**
     * Requests the current page for the list type; an unknown type sends no request, so the list
     * stays empty.
     */
    fun loadConversationList() {
        DebugLog.logDebug("getConversationListByPage==>go=listType=${getListType()}")
        when (getListType()) {
            1 -> {
                imViewModel.following(page)
            }

            2 -> {
                imViewModel.follower(page)
            }

            3 -> {
                imViewModel.videoHistory(page)
            }
        }
    }

    fun startCall(talent: UserInfo) {
        // Union users cannot start a call; if reading the user throws, the check counts as false
        // and the call goes on.
        if (runCatching { UserSession.getUser().isUnion() }.getOrDefault(false)) return

        // First video url or an empty string; for example, a talent with no videos, or one whose
        // videos throw, gives "".
        val cover = runCatching { talent.videos.map { it.url }.getOrElse(0) { "" } }.getOrDefault("")
        // The same random id goes to trackCall and to the route initializer.
        val callId = UUID.randomUUID().toString()
        AnalyticsTracker.trackCall(liveKey, talent.uid, talent.apStatus, callId)
        val params = talent.toCallCommon("user_call", callSource)
        val commonParams = params.toMap()
        // Common params are added after the action, so a param named action would replace it.
        val event = hashMapOf<String, Any>("action" to "call_start_click")
        event.putAll(commonParams)
        AnalyticsTracker.track(event)
        RouteNavigator.navigate(
            "/live/live",
            liveKey,
            CallRouteInitializer(callId, talent, params, 1)
        )
    }

    /**
     * Starts the call directly when camera and microphone are granted; otherwise shows the
     * permission notice with an AnchorEventDispatcher for this talent as its callback.
     */
    fun requestCall(talent: UserInfo) {
        if (NotificationPermissionHelper.hasCameraAndMicPermission(requireContext())){
            startCall(talent)
        }else{
            val view = PermissionNoticeView(requireContext(), false)
            view.callback = AnchorEventDispatcher(8,this,talent)
            view.show()
        }
    }

}
