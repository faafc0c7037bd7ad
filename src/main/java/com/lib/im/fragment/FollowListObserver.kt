/*
 * Turns asynchronous results and bus events into updates on a follow-list fragment, acting by the
 * `type` given at construction. It handles status changes, video purchases, call-history pages,
 * end-of-data signals, a fetched user to call, and follow or unfollow ids. The call-history branch
 * turns each server record into a list row, adds the opposite user's uid to the fragment's
 * connectDelegate set and caches that user in AppUserManager. It then appends the rows and posts
 * the whole uid set on the "event_anchor_info_im_list" bus channel. Paging branches depend on
 * fragment.page, which FollowListListener sets before loadConversationList.
 */
package com.lib.im.fragment

import android.util.ArrayMap
import androidx.lifecycle.lifecycleScope
import com.lib.common.entity.AnchorStatusChange
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.user.VideoHistoryBean
import com.lib.common.manager.AppUserManager
import com.lib.common.utils.Bus.EventBus
import com.lib.im.bean.AllListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.DebugLog

class FollowListObserver(
    val fragment: FollowListFragment,
    val type: Int
) : ((Any?) -> Any?) {
    /**
     * args0 is cast without a check in each branch, so an instance must only receive its type's
     * payload; any other payload throws ClassCastException.
     */
    override fun invoke(args0: Any?) {
        when (type) {
            0 -> {
                // Process the changed entries in a coroutine
                val userInfo = args0 as ArrayMap<Int, AnchorStatusChange>
                // collectFollowListStatus runs on the IO dispatcher inside the fragment's
                // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) { collectFollowListStatus(fragment, userInfo) }
            }

            1 -> {
                // Observe video purchase
                val info = args0 as ImBusinessBean.Data.VideoPurchaseRespDTO
                // Only call-history lists (list type 3) reload after a purchase, starting again
                // from page 1.
                if (fragment.getListType() == 3) {
                    fragment.page = 1
                    fragment.loadConversationList()
                }
            }

            2 -> {
                // Observe video call history
                val infos = args0 as List<VideoHistoryBean>
                // Page 1 comes from a refresh, so old rows are dropped before the new ones are
                // appended.
                if (fragment.page == 1) {
                    fragment.items.clear()
                }
                // An empty page ends paging; rows already shown stay.
                if (infos.isEmpty()) {
                    fragment.binding.refreshLayout.setEnableLoadMore(false)
                }

                val tempList: MutableList<AllListBean> = ArrayList(infos.size)
                for (videoHistoryBean in infos) {
                    val botOrLive = videoHistoryBean.getOpposite().uid
                    // Collects every opposite uid across pages; the whole set is posted after the
                    // batch is added.
                    fragment.connectDelegate.value.add(botOrLive)
                    val callName = videoHistoryBean.getOpposite().nickName
                    // The row (ChatMessageAdapterDelegate kind 14) reads name and head from the user cache.
                    AppUserManager.updateUserInfo(videoHistoryBean.getOpposite())
                    val callIcon = videoHistoryBean.getOpposite().headImage
                    var callTime: Long = 0
                    try {
                        // createdAt is parsed as a Long; if parsing throws, the row keeps time 0.
                        callTime = (videoHistoryBean.createdAt).toLong()
                    } catch (e: Throwable) {
                    }
                    // The row status comes from the cached simple user info and defaults to 1 when
                    // getSimpleUserInfo returns null.
                    tempList.add(
                        AllListBean(
                            fragment.getListType(),
                            com.lib.im.bean.VideoHistoryBean(
                                AppUserManager.getSimpleUserInfo(botOrLive)?.ApStatus ?: 1,
                                botOrLive.toString(),
                                callIcon,
                                callName,
                                videoHistoryBean.videoDuration,
                                callTime
                            )
                        )
                    )
                }
                // Both finish calls run, so the indicator stops whether the load came from a
                // refresh or a load-more.
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.items.addAll(tempList)
                // The whole adapter is redrawn, since a page-1 load may have removed rows as well
                // as added them.
                fragment.adapter.notifyDataSetChanged()
                EventBus.with<HashSet<Int>>("event_anchor_info_im_list")
                    .post(fragment.connectDelegate.value, fragment.lifecycleScope)
            }

            3 -> {
                // Stop refreshing and disable load-more
                if (fragment.page == 1) {
                    fragment.items.clear()
                    fragment.items.addAll(fragment.items)
                    fragment.adapter.notifyDataSetChanged()
                }
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.binding.refreshLayout.setEnableLoadMore(false)
            }

            4 -> {
                // Initiate video call
                fragment.requestCall(args0 as UserInfo)
            }

            // Handled the same way as type 3.
            5 -> {
                // Stop refreshing and disable load-more
                if (fragment.page == 1) {
                    fragment.items.clear()
                    fragment.items.addAll(fragment.items)
                    fragment.adapter.notifyDataSetChanged()
                }
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.binding.refreshLayout.setEnableLoadMore(false)
            }

            6 -> {
                // Monitor the followed ID
                val followUid: Int = args0 as Int
                DebugLog.logDebug("EVENT_FOLLOW_UID===>" + (fragment.adapter.findPositionByUserId(followUid.toString()) != -1))
                // A followed uid already in the list is updated in place. For example, uid 42
                // found in the adapter becomes updateFollowStatus("42", true). An unknown uid
                // triggers autoRefresh to load it.
                if (fragment.adapter.findPositionByUserId(followUid.toString()) != -1) {
                    fragment.adapter.updateFollowStatus(followUid.toString(), true)
                } else {
                    fragment.binding.refreshLayout.autoRefresh()
                }
            }

            else -> {
                // Monitor the unfollowed ID
                val unFollowUid: Int = args0 as Int
                // Mirror of the follow case: a known row is marked unfollowed, and an unknown uid
                // triggers autoRefresh.
                if (fragment.adapter.findPositionByUserId(unFollowUid.toString()) != -1) {
                    fragment.adapter.updateFollowStatus(unFollowUid.toString(), false)
                } else {
                    fragment.binding.refreshLayout.autoRefresh()
                }
            }
        }
    }
}
