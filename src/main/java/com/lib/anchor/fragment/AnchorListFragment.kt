/*
 * Shows a grid of anchor cards with pull to refresh. anchorViewModel is scoped to this fragment,
 * while sharedViewModelHolder is scoped to the host activity, so its stateData and eventData are
 * shared with other fragments of that activity. initView wires the LiveData observers, the event
 * bus registrations and the recycler view, and loads the first page; initListeners adds the scroll
 * and state view click handlers. The binding, adapter and layout manager are created lazily on
 * first use.
 */
package com.lib.anchor.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.x_2
import click.ThrottleClickListener
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.firebase.messaging.m_2
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.anchor.ext.AnchorListHelper
import com.lib.anchor.ext.AnchorListObserver
import com.lib.anchor.ext.AnchorRefreshListener
import com.lib.anchor.viewmodel.AnchorListViewModel
import com.lib.common.component.BaseFragment
import com.lib.common.utils.Bus.EventBus
import com.lib.common.viewmodel.CommonViewModel2
import app.AppContext
import databinding.FragmentAnchorListBinding
import app.common.GridSpacingDecoration
import kotlin.jvm.internal.Ref
import app.live.LiveCardAdapter
import util.DimenUtils

class AnchorListFragment : BaseFragment() {
    val anchorViewModel: AnchorListViewModel by viewModels()

    val sharedViewModelHolder: CommonViewModel2 by activityViewModels()

    var isFirstLoad: Boolean = true

    /**
     * bind() needs getRootView() to return the inflated layout, so binding must not be read before
     * the root view exists.
     */
    val binding: FragmentAnchorListBinding by lazy { FragmentAnchorListBinding.bind(getRootView()) }

    val stateView: LiveCardAdapter = LiveCardAdapter()

    /**
     * adapter is itself a Lazy and not a delegated property, so callers read adapter.value, and
     * the recycler view gets the adapter held inside that helper result.
     */
    val adapter = lazy { AnchorListHelper.generateHomeAdapter(this) }

    val layoutManager: QuickGridLayoutManager by lazy { AnchorListHelper.generateGridLayoutManager(requireContext()) }

    override fun getLayoutId(): Int = 2131558555

    override fun initData() {
        // Empty implementation
    }

    override fun initListeners() {
        binding.recyclerView.addOnScrollListener(x_2(this, 1))
        // Taps on the state view that no id below claims go through a 500 ms throttle; the item id
        // listener uses ThrottleClickListener with no explicit interval.
        stateView.defaultClickListener = ThrottleClickListener(500L, m_2(1))
        stateView.addClickListener(2131362239, ThrottleClickListener(AnchorItemClickListener(this, 0)))
    }

    override fun initView(view: View) {
        // value seen at setup, handed to the change callback
        val lastValue = Ref.ObjectRef<Any?>()
        // Ref.ObjectRef is a mutable holder, so the dispatcher can update element between calls
        // while this method keeps the same reference.
        lastValue.element = sharedViewModelHolder.stateData.value
        AppContext.observe(
            this,
            sharedViewModelHolder.stateData,
            AnchorEventDispatcher(0, lastValue, this)
        )
        AppContext.observe(
            this,
            sharedViewModelHolder.eventData,
            AnchorListObserver(this, 1)
        )
        binding.refreshLayout.setOnRefreshListener(AnchorRefreshListener(this))
        AnchorListHelper.loadFirstPage(this)
        // These four registrations are tied to lifecycleScope, while the last one passes the
        // fragment itself as owner.
        EventBus.with<Any>("event_subscribe_success").register(lifecycleScope, AnchorListObserver(this, 2))
        EventBus.with<Any>("EVENT_APP_IS_FOREGROUND").register(lifecycleScope, AnchorListObserver(this, 3))
        EventBus.with<Any>("event_block_user").register(lifecycleScope, AnchorListObserver(this, 4))
        EventBus.with<Any>("event_report_user").register(lifecycleScope, AnchorListObserver(this, 5))
        EventBus.with<Unit>("event_anchor_info_change_resp").register(this, AnchorListObserver(this, 0))
        binding.recyclerView.apply {
            // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own
            // size.
            setHasFixedSize(true)
            setLayoutManager(this@AnchorListFragment.layoutManager)
            setAdapter(this@AnchorListFragment.adapter.value.adapter)
            addItemDecoration(GridSpacingDecoration(DimenUtils.dp(12), 2))
        }
        val context = requireContext()
        // The state view shows this layout right away, before the first page returns.
        stateView.showLayout(2131558630, context)
    }
}
