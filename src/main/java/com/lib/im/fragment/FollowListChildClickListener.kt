/*
 * Handles taps on child views inside follow-list rows, and the `type` given at construction picks
 * the action: 0 opens the "/im/chat" route for the row's data, 1 sends a follow request through
 * the fragment's shared view model, and any other value starts a call. The message and call
 * branches then log an analytics event whose action name depends on the fragment's list type (1, 2
 * or 3). The follow branch logs its own event. Rows are read by adapter position with getOrNull,
 * so a stale position yields null data instead of an index error.
 */
package com.lib.im.fragment

import android.view.View
import com.lib.common.utils.AnalyticsTracker
import com.lib.im.bean.AllListBean
import com.lib.im.bean.FollowListBean
import com.lib.im.bean.VideoHistoryBean
import com.chad.library.adapter4.BaseQuickAdapter
import router.RouteNavigator

class FollowListChildClickListener(
    val fragment: FollowListFragment,
    val type: Int
) : BaseQuickAdapter.OnItemChildClickListener<AllListBean> {
    override fun onItemClick(adapter: BaseQuickAdapter<AllListBean, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                // Null when the position is out of range; the chat route is still opened, with a
                // null payload.
                val data = adapter.items.getOrNull(position)?.data
                RouteNavigator.navigate(
                    "/im/chat",
                    fragment.liveKey,
                    ForegroundBinder(data, 2)
                )
                // List types 1 and 2 cast the row to FollowListBean before reading its id and
                // robot flag. List type 3 reads the id through the nullable ListBean without a
                // cast.
                when (fragment.getListType()) {
                    1 -> {
                        val bean = data as FollowListBean
                        AnalyticsTracker.track(mutableMapOf(
                                Pair("action", "im_following_message_click"),
                                Pair("anchor_id", bean.getTargetId()),
                                Pair("anchor_type", if (bean.isRobot == true) "bot" else "anchor")
                            )
                        )
                    }

                    2 -> {
                        val bean = data as FollowListBean
                        AnalyticsTracker.track(mutableMapOf(
                                Pair("action", "im_follower_message_click"),
                                Pair("anchor_id", bean.getTargetId()),
                                Pair("anchor_type", if (bean.isRobot == true) "bot" else "anchor")
                            )
                        )
                    }

                    3 -> {
                        AnalyticsTracker.track(mutableMapOf(
                                Pair("action", "im_callhistory_message_click"),
                                Pair("anchor_id", data?.getTargetId()),
                                Pair("anchor_type", if (false) "bot" else "anchor")
                            )
                        )
                    }
                }
            }

            1 -> {
                // Unlike the other branches, a missing row ends the handler here, so no follow
                // request or event is sent.
                val data = adapter.items.getOrNull(position)?.data ?: return
                // Only FollowListBean rows can be followed; any other row type does nothing on
                // this tap.
                if (data is FollowListBean) {
                    // targetId is parsed with toInt, so it must be a decimal integer string or
                    // NumberFormatException is thrown. FollowStateUpdater gets this position so
                    // its callback can mark the same row as followed.
                    fragment.commonViewModel.value.follow(
                        data.targetId.toInt(),
                        FollowStateUpdater(fragment, position),
                        data.name
                    )
                    AnalyticsTracker.track(mutableMapOf(
                            Pair("action","im_follower_fllow_click"),
                            Pair("anchor_id",data.targetId),
                            Pair("anchor_type",if(data.isRobot == true) "bot" else "anchor")
                        ))
                }
            }

            else -> {
                val data = adapter.items.getOrNull(position)?.data
                if (data is  FollowListBean) {
                    // Copies the row's status into the nested user info, so the object passed to
                    // requestCall carries the row's current status.
                    data.userInfo.apStatus = data.status
                    fragment.requestCall(data.getUserInfo())
                } else if (data is  VideoHistoryBean) {
                    // Call-history rows fetch the user by id first. The observer built with type 4
                    // then passes the returned UserInfo to requestCall.
                    fragment.commonViewModel.value.getUserInfo(FollowListObserver(fragment, 4), data.targetId.toInt())
                }
                // Same event pattern as the message branch, but with call actions: following,
                // follower and callhistory for list types 1, 2 and 3.
                when (fragment.getListType()) {
                    1 -> {
                        val bean = data as FollowListBean
                        AnalyticsTracker.track(mutableMapOf(
                                Pair("action", "im_following_call_click"),
                                Pair("anchor_id", bean.getTargetId()),
                                Pair("anchor_type", if (bean.isRobot == true) "bot" else "anchor")
                            )
                        )
                    }

                    2 -> {
                        val bean = data as FollowListBean
                        AnalyticsTracker.track(mutableMapOf(
                                Pair("action", "im_follower_call_click"),
                                Pair("anchor_id", bean.getTargetId()),
                                Pair("anchor_type", if (bean.isRobot == true) "bot" else "anchor")
                            )
                        )
                    }

                    3 -> {
                        AnalyticsTracker.track(mutableMapOf(
                                Pair("action", "im_callhistory_call_click"),
                                Pair("anchor_id", data?.getTargetId()),
                                Pair("anchor_type", if (false) "bot" else "anchor")
                            )
                        )
                    }
                }
            }
        }

    }
}
