/*
 * Handles taps on chat list rows and on the list's banner. An item tap takes the ChatListBean out
 * of the row's AllListBean. If the row's robot message has call_back_type 1, it passes that
 * message to the view model's callBackMessage. It then navigates to "/im/chat" and records an
 * analytics event. A banner tap opens jump_url with a system VIEW intent when the URL contains
 * "http"; otherwise it passes the URL to ChatListFragment.openUrl on the top activity.
 */
package com.lib.im.fragment

import android.content.Intent
import android.net.Uri
import android.view.View

import com.lib.common.entity.ImBannerEntity
import com.lib.common.utils.AnalyticsTracker
import com.lib.im.bean.AllListBean
import com.lib.im.bean.ChatListBean
import com.youth.banner.listener.OnBannerListener

import com.chad.library.adapter4.BaseQuickAdapter
import app.AppContext
import com.blankj.utilcode.util.ActivityUtils
import router.RouteNavigator

/**
 * 列表点击事件
 */
class ChatListClickHandler(
    @JvmField val fragment: ChatListFragment,
) : BaseQuickAdapter.OnItemClickListener<AllListBean>, OnBannerListener<ImBannerEntity> {

    override fun onClick(item: BaseQuickAdapter<AllListBean, *>, view: View, position: Int) {

        // getOrNull gives null for a position outside the list, so a stale position does nothing,
        // and rows whose data is not a ChatListBean are ignored too.
        val robot = item.items.getOrNull(position) as AllListBean?
        (robot?.data as? ChatListBean)?.let { bean ->

            if (bean.robotMsg?.call_back_type == 1) {
                (fragment.viewModel).callBackMessage(
                    bean.robotMsg
                )
            }
            RouteNavigator.navigate("/im/chat", "IM_list", ForegroundBinder(bean, 0))

            AnalyticsTracker.track(mapOf(
                    "action" to "im_message_message_click",
                    "anchor_id" to bean.targetId,
                     "anchor_type" to if (bean.robotMsg?.call_back_type == 1) "bot" else "anchor",
                    "target_status" to bean.status,
                )
            )
        }


    }

    override fun OnBannerClick(data: ImBannerEntity?, position: Int) {
        (data as ImBannerEntity).jump_url?.let { url ->
            if (url.isEmpty()) return
            if (url.contains("http")) {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                // If the fragment is detached its context is null, and nothing is opened.
                fragment.context?.startActivity(intent)
            } else {
                ChatListFragment.openUrl(ActivityUtils.getTopActivity(), url)
            }
        }
    }
}
