/*
 * Drives paging and row taps for a follow-list fragment. Refresh resets the fragment's page to 1
 * and re-enables load-more, while load-more increments the page. Both then call
 * loadConversationList, which reads that shared page field. FollowListObserver later clears the
 * list when the page is 1 and turns load-more off when results run out. A row tap opens
 * "/me/anchor_info" for the row's data and logs a profile-click event named after the list type.
 */
package com.lib.im.fragment

import android.view.View
import com.lib.common.utils.AnalyticsTracker
import com.lib.im.bean.AllListBean
import com.lib.im.bean.FollowListBean
import com.lib.im.bean.ListBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import router.RouteNavigator

class FollowListListener(
    val fragment: FollowListFragment
) : OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener<AllListBean> {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before loading, so loadConversationList requests the next page.
        fragment.page++
        fragment.loadConversationList()
    }

    override fun onRefresh(layout: RefreshLayout) {
        fragment.page = 1
        // The observer turns load-more off on an empty page, so it is switched back on here;
        // without this, paging would stay disabled after a refresh.
        fragment.binding.refreshLayout.setEnableLoadMore(true)
        fragment.loadConversationList()
    }

    override fun onClick(adapter: BaseQuickAdapter<AllListBean, *>, view: View, position: Int) {
        // An out-of-range position gives null data, and the profile route is still opened with it.
        val data = adapter.items.getOrNull(position)
        val listData: ListBean? = data?.data
        RouteNavigator.navigate("/me/anchor_info", fragment.liveKey, ForegroundBinder(listData, 1))
        // List types 1 and 2 cast to FollowListBean for the robot flag; type 3 reads the id
        // without a cast.
        when (fragment.getListType()) {
            1 -> {
                val followData = listData as FollowListBean
                AnalyticsTracker.track(mutableMapOf(Pair("action", "im_following_achorprofile_click"),
                    Pair("anchor_id", followData.getTargetId()),
                    Pair("anchor_type", if (followData.isRobot == true) "bot" else "anchor")))
            }

            2 -> {
                val followData = listData as FollowListBean
                AnalyticsTracker.track(mutableMapOf(Pair("action", "im_follower_achorprofile_click"),
                    Pair("anchor_id", followData.getTargetId()),
                    Pair("anchor_type", if (followData.isRobot == true) "bot" else "anchor")))
            }

            3 -> {
                AnalyticsTracker.track(mutableMapOf(Pair("action", "im_callhistory_achorprofile_click"),
                    Pair("anchor_id", listData?.getTargetId()),
                    Pair("anchor_type", if (false) "bot" else "anchor")))
            }
        }
    }
}
