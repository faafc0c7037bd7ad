package com.lib.im.fragment

import android.view.View
import com.lib.common.utils.AnalyticsTracker
import com.lib.im.bean.AllListBean
import com.lib.im.bean.FollowListBean
import com.lib.im.bean.ListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import listadapter.BaseListAdapter
import listadapter.ItemClickListener
import refreshcore.RefreshContainer
import refreshlistener.LoadMoreListener
import refreshlistener.RefreshListener
import router.RouteNavigator

/**
 * Handles paging, refresh and row taps for FollowListFragment.
 */
class FollowListListener(
    val fragment: FollowListFragment
) : RefreshListener, LoadMoreListener, ItemClickListener {

    override fun onLoadMore(refreshLayout: RefreshContainer) {
        // page is advanced before loading, so the load fetches the next page.
        fragment.page++
        fragment.loadConversationList()
    }

    /**
     * Refresh resets to page 1 and re-enables load-more, which an empty or failed page turns off.
     */
    override fun onRefresh(layout: SmartRefreshLayout) {
        fragment.page = 1
        fragment.binding.refreshLayout.setEnableLoadMore(true)
        fragment.loadConversationList()
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data.getOrNull(position) as AllListBean?
        val listData: ListBean? = data?.data
        // Navigation happens before the analytics switch and for every list type.
        RouteNavigator.navigate("/me/anchor_info", fragment.liveKey.value, ForegroundBinder(listData, 1), 6)
        when (fragment.getListType()) {
            1 -> {
                // Types 1 and 2 cast to FollowListBean without a check; another row type there
                // throws ClassCastException.
                val followData = listData as FollowListBean
                AnalyticsTracker.trackEvent(AnalyticsTracker, mutableMapOf(Pair("action", "im_following_achorprofile_click"),
                    Pair("anchor_id", followData.getTargetId()),
                    Pair("anchor_type", if (followData.isRobot == true) "bot" else "anchor")))
            }

            2 -> {
                val followData = listData as FollowListBean
                AnalyticsTracker.trackEvent(AnalyticsTracker, mutableMapOf(Pair("action", "im_follower_achorprofile_click"),
                    Pair("anchor_id", followData.getTargetId()),
                    Pair("anchor_type", if (followData.isRobot == true) "bot" else "anchor")))
            }

            // Call history rows are always reported as "anchor".
            3 -> {
                AnalyticsTracker.trackEvent(AnalyticsTracker, mutableMapOf(Pair("action", "im_callhistory_achorprofile_click"),
                    Pair("anchor_id", listData?.getTargetId()),
                    Pair("anchor_type", if (false) "bot" else "anchor")))
            }
        }
    }
}
