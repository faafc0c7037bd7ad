/*
 * Carries no state but the kind, so one class backs three unrelated callbacks. Each method checks
 * its own kind and throws for the others, so an instance built for the header fails if it is
 * registered as the footer creator.
 */
package com.google.firebase.messaging

import android.content.Context
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.lib.common.http.api.live.AnchorBean
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import router.RouteNavigator

/**
 * One of the minifier's merged lambda classes (the app's own code, placed in this package by the
 * minifier): the kind picks the body. Kind 1 opens the profile of the host tapped in the host
 * grid; kinds 3 and 4 are the default refresh header and footer that MyApp gives
 * SmartRefreshLayout.
 */
class m_2(private val kind: Int) : DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator,
    BaseQuickAdapter.OnItemClickListener<AnchorBean> {

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader = when (kind) {
        // Returns a new header for every layout that asks.
        3 -> ClassicsHeader(context)
        else -> throw IllegalStateException("m_2 kind $kind is not a refresh header creator")
    }

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = when (kind) {
        // Likewise returns a fresh footer per layout.
        4 -> ClassicsFooter(context)
        else -> throw IllegalStateException("m_2 kind $kind is not a refresh footer creator")
    }

    override fun onClick(adapter: BaseQuickAdapter<AnchorBean, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                // A position past the end of the current items, as after the list shrank, ends the
                // tap without navigating.
                val anchor = adapter.items.getOrNull(position) ?: return
                // The host's uid rides along as the int extra data_uid.
                RouteNavigator.navigate("/me/anchor_info", "anchor_list") { it.withInt("data_uid", anchor.uid) }
            }
            else -> throw IllegalStateException("m_2 kind $kind is not an item click listener")
        }
    }
}
