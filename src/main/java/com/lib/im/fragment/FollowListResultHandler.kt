/*
 * Applies one page of follow-list users to FollowListFragment. On page 1 it first clears the
 * fragment's items. Each user is stored in AppUserManager, its uid is added to connectDelegate,
 * and it is mapped to a FollowListBean row tagged with getListType. Both refresh spinners then
 * stop, the rows are appended, the adapter is refreshed and the collected uids are posted on
 * "event_anchor_info_im_list".
 */
package com.lib.im.fragment

import androidx.lifecycle.lifecycleScope

import com.lib.common.http.api.login.UserInfo
import com.lib.common.manager.AppUserManager
import com.lib.im.bean.AllListBean
import com.lib.im.bean.FollowListBean

import app.common.DebugLog

/**
 * 列表结果处理
 */
class FollowListResultHandler(
    @JvmField val fragment: FollowListFragment,
    @JvmField val filterFollow: Boolean
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val results = p1 as List<UserInfo>
        val page = fragment.page
        val data = fragment.items
        if (page == 1) {
            data.clear()
        }
        results.forEach {
            DebugLog.logDebug("isFollowing===>" + it.apStatus)
            AppUserManager.updateUserInfo(it)
        }

        // An empty page turns load-more off, and nothing here turns it back on.
        if (results.isEmpty()) {
            fragment.binding.refreshLayout.setEnableLoadMore(false)
        }

        val dd = results.map { bean ->

            val uid = bean.uid
            fragment.connectDelegate.value.add(uid)
            AllListBean(
                fragment.getListType(),
                FollowListBean(
                    bean.apStatus,
                    uid.toString(), bean.headImage, bean.nickName, bean.profile.introduce,
                    if (filterFollow) bean.isFollow else true, bean, bean.isRobot

                )
            )
        }

        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.refreshLayout.finishLoadMore()

        data.addAll(dd)
        fragment.adapter.notifyDataSetChanged()
        com.lib.common.utils.Bus.EventBus.with<Any>("event_anchor_info_im_list")
            .post(fragment.connectDelegate.value, fragment.lifecycleScope)
        return Unit
    }

}
