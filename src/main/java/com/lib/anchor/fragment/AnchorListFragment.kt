package com.lib.anchor.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.x_2
import click.ThrottleClickListener
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.firebase.messaging.m_2
import com.lib.anchor.ext.AnchorChangeCallback
import com.lib.anchor.ext.AnchorListHelper
import com.lib.anchor.ext.AnchorListObserver
import com.lib.anchor.ext.AnchorRefreshListener
import com.lib.anchor.viewmodel.AnchorListViewModel
import com.lib.common.component.BaseFragment
import com.lib.common.utils.EventBus
import com.lib.common.viewmodel.CommonViewModel2
import core.AppContext
import databinding.FragmentAnchorListBinding
import decoration.GridSpaceItemDecoration
import kotlin.jvm.internal.Ref
import state.StateLayout
import util.DimenUtils

class AnchorListFragment : BaseFragment() {
    val anchorViewModelHolder: AnchorListViewModel by viewModels()

    val sharedViewModelHolder: CommonViewModel2 by activityViewModels()

    var isFirstLoad: Boolean = true

    val binding: FragmentAnchorListBinding by lazy { FragmentAnchorListBinding.bind(getRootView()) }

    val stateView: StateLayout = StateLayout()

    val adapter by lazy { AnchorListHelper.generateHomeAdapter() }

    val layoutManager: QuickGridLayoutManager by lazy { AnchorListHelper.generateGridLayoutManager(requireContext()) }

    override fun getLayoutId(): Int = 2131558555

    override fun initData() {
        // Empty implementation
    }

    override fun initListeners() {
        // The scroll listener is tagged with 1, which selects its behavior inside x_2, so it must
        // stay paired with this value.
        binding.recyclerView.addOnScrollListener(x_2(this, 1))
        // Taps on the default state view are throttled to at most one per 500 ms.
        stateView.defaultClickListener = ThrottleClickListener(500L, m_2(1))
        stateView.addClickListener(2131362239, ThrottleClickListener(AnchorItemClickListener(this, 0)))
    }

    override fun initView(view: View) {
        // value seen at setup, handed to the change callback
        val lastValue = Ref.ObjectRef<Any?>()
        // Read the current value before observing, so the callback can compare later emissions
        // against what was already shown at setup.
        lastValue.element = sharedViewModelHolder.stateData.d()
        AppContext.observe(
            this,
            sharedViewModelHolder.stateData,
            AnchorChangeCallback(0, lastValue, this)
        )
        AppContext.observe(
            this,
            sharedViewModelHolder.eventData,
            AnchorListObserver(this, 1)
        )
        binding.refreshLayout.setOnRefreshListener(AnchorRefreshListener(this))
        // The first page load starts before the RecyclerView is given its adapter below, so the
        // adapter is created lazily here first.
        AnchorListHelper.loadFirstPage(this)
        // The collectors are bound to this fragment's lifecycle scope, so they stop when the
        // fragment is destroyed. Each AnchorListObserver kind (2 to 5) selects a separate handler
        // for its event.
        EventBus.get("event_subscribe_success").collectIn(androidx.lifecycle.x_2.f(this), AnchorListObserver(this, 2))
        EventBus.get<Any?>("EVENT_APP_IS_FOREGROUND").collectIn(androidx.lifecycle.x_2.f(this), AnchorListObserver(this, 3))
        EventBus.get<Any?>("event_block_user").collectIn(androidx.lifecycle.x_2.f(this), AnchorListObserver(this, 4))
        EventBus.get<Any?>("event_report_user").collectIn(androidx.lifecycle.x_2.f(this), AnchorListObserver(this, 5))
        // This one uses observe rather than collectIn and shares kind 0 with nothing else in this
        // method.
        EventBus.get<Unit>("event_anchor_info_change_resp").observe(this, AnchorListObserver(this, 0))
        binding.recyclerView.apply {
            setHasFixedSize(true)
            setLayoutManager(this@AnchorListFragment.layoutManager)
            // The helper wraps the real RecyclerView adapter, so the inner adapter is the one set
            // on the view.
            setAdapter(this@AnchorListFragment.adapter.adapter)
            // The spacing is 12 dp between cells in a grid with a span count of 2.
            addItemDecoration(GridSpaceItemDecoration(DimenUtils.dp2px(12), 2))
        }
        val context = requireContext()
        // The initial layout is shown last, once listeners and the list are ready.
        stateView.showLayout(2131558630, context)
    }
}
