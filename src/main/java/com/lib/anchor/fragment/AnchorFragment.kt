package com.lib.anchor.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.live.TabFragmentAdapter
import c5.AnchorFragmentBinding
import com.lib.anchor.R
import com.lib.common.component.BaseFragment
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import x.getStringT
import y.observe
import app.common.utils.setVisibleOrGone as changeVisibility
import com.lib.common.entity.VIPChangeResp

/**
 * Hosts the anchor screen. Its header shows the live card count and a match-start block visible
 * only to VIP users, and three clickable views are each wired to an AnchorClickListener with its
 * own index. Below the header, a ViewPager holds a single AnchorListFragment tab. A VIP change for
 * the current uid refreshes the header, and a VIP user also gets loadAutoChangeLives from either
 * the VIP live data or the subscribe-success event.
 */
class AnchorFragment : BaseFragment() {

    /**
     * The binding is created once on first access from requireView, so it can only be read once
     * the view exists.
     */
    val binding: AnchorFragmentBinding by lazy { AnchorFragmentBinding.bind(requireView()) }

    /**
     * Scoped to the activity, so the VIP and user live data are shared with other fragments of the
     * same activity.
     */
    val viewModel by activityViewModels<CommonViewModel2>()

    override fun getLayoutId(): Int {
        return R.layout.anchor_fragment
    }

    override fun initListener() {
        observe(viewModel.vipLiveData) { resp ->
            if (resp.uid == UserSession.getCurrentUid()) {
                refreshHeader()
                if (resp.isVip()) {
                    viewModel.loadAutoChangeLives()
                }
            }
        }

        EventBus.with<Any>("event_subscribe_success")
            .register(this) {
                // Events of other types, and non-VIP responses, are ignored.
                if (it is VIPChangeResp && it.isVip()) {
                    viewModel.loadAutoChangeLives()
                }
            }

        binding.textLiveCardNum.setOnClickListener(AnchorClickListener(binding.textLiveCardNum, this, 1))

        binding.viewMatchStart.setOnClickListener(AnchorClickListener(binding.viewMatchStart, this, 2))
        binding.viewSign.setOnClickListener(AnchorClickListener(binding.viewSign, this, 0))
    }

    override fun initView() {
        refreshHeader()
        viewModel.userInfoLiveData.observe(this) {
            refreshHeader()
        }

        binding.layoutHeader.setOnClickListener {
        }
    }

    override fun onViewCreated(view: View) {
        binding.run {
            val titles = listOf(getStringT(R.string.anchor))
            val fragments = listOf(AnchorListFragment())

            viewPager.adapter = TabFragmentAdapter(
                childFragmentManager,
                fragments,
                titles
            )
            // There is only one tab, so the strip is linked and then hidden.
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.changeVisibility(false)

            viewAnchorTitle.changeVisibility(false)
            textAnchorListTitle.changeVisibility(true)
        }

        EventBus.with<Any>("event_subscribe_success")
            .register(lifecycleScope) {
            }
    }

    fun refreshHeader() {
        // The match-start block follows the current VIP state, and the live card count is re-read
        // from the session user on every call.
        val visibility = UserSession.isVip()
        binding.textMatchStartParent.changeVisibility(visibility)
        binding.textLiveCardNum.text =
            getStringT(R.string.live_card_num, UserSession.getUser().liveCardNum)
    }
}

/** Java-style accessors of [AnchorFragment.binding] and [AnchorFragment.viewModel] for its callbacks. */
fun AnchorFragment.getBinding(): AnchorFragmentBinding = binding

fun AnchorFragment.getViewModel(): CommonViewModel2 = viewModel
