/*
 * Hosts the match feature and swaps one of three child pages into itself: search, error or
 * success. Each page is built lazily, so it is created at most once per host instance.
 * initMatchView picks search or error from VIP status and the match-enable config. Bus events
 * routed through MatchFragmentCallback switch pages later: a search finish shows success, a
 * match-over shows error, and a subscription success runs the choice again.
 */
package com.lib.connect.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.EmptyStateBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseFragment
import com.lib.common.kotlin_ext.replaceFragment
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.connect.ProviderFactory
import com.lib.connect.R
import app.common.DebugLog
import matchconfig.MatchConfig

/**
 * app进入主动匹配界面 MatchMainFragment
 */
@Route(path = "/match/main")
class MatchMainFragment : BaseFragment() {

    val searchFragmentLazy = lazy(ProviderFactory(5))

    val errorFragmentLazy = lazy(ProviderFactory(6))

    val successFragmentLazy = lazy(ProviderFactory(7))

    override fun getLayoutId() = R.layout.fragment_match_main

    override fun initView(view: View) {
        EmptyStateBinding.bind(view)
        DebugLog.logDebug("hasMatchEntry====>${TimeUtils.getConfig().hasMatchEntry() ?: false}---${MatchConfig.getEnableMatch() > 0}---${UserSession.isVip()}")
        initMatchView()
        EventBus.with<Any>("match_search_finish").register(lifecycleScope, MatchFragmentCallback(this, 1))
    }

    override fun onViewCreatedSubscribe() {
        EventBus.with<Any>("event_match_over").register(lifecycleScope, MatchFragmentCallback(this, 0))
    }

    fun initMatchView() {
        DebugLog.logDebug("initMatchView===>${parentFragmentManager.findFragmentByTag("MatchSearchFragment") != null}--enableMatch=${MatchConfig.getEnableMatch() > 0}")
        // VIP users always get the search page. Others get it only when getEnableMatch() is above
        // 0, so a value of 0 or below sends them to the error page.
        if (!UserSession.isVip()) {
            if (MatchConfig.getEnableMatch() > 0) {
                replaceFragment(this, searchFragmentLazy.value as Fragment, "MatchSearchFragment")
            } else {
                replaceFragment(this, errorFragmentLazy.value as Fragment, "MatchErrorFragment")
            }
        } else {
            replaceFragment(this, searchFragmentLazy.value as Fragment, "MatchSearchFragment")
        }
    }

    override fun subscribeEvents() {
        EventBus.with<Any>("event_subscribe_success").register(this, MatchFragmentCallback(this, 2))
    }
}
