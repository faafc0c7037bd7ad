/*
 * Creates one of three objects for AnchorListFragment, chosen by kind: the view binding, the
 * adapter helper, or a grid layout manager. Each call to invoke builds a new instance, so any
 * reuse is up to the caller.
 */
package com.lib.anchor.fragment

import databinding.FragmentAnchorListBinding as AnchorListBinding
import androidx.recyclerview.widget.ConcatAdapter
import com.android.billingclient.api.q_2
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import loadstate.TrailingLoadAdapter

class AnchorListLazyFactory(
    val fragment: AnchorListFragment,
    val kind: Int
) : (() -> Any?) {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Calls requireView, which throws IllegalStateException if the fragment's view has
                // not been created yet or has already been destroyed.
                AnchorListBinding.bind(fragment.requireView())
            }

            1 -> {
                val contentAdapter = fragment.contentAdapter
                val config = ConcatAdapter.Config.DEFAULT
                val trailingLoadAdapter = TrailingLoadAdapter()
                trailingLoadAdapter.loadListener = q_2(fragment, 2)
                // The trailing load-state adapter is added after the content adapter, so it sits
                // below the grid items.
                QuickAdapterHelper.Builder(contentAdapter).setTrailingLoadStateAdapter(trailingLoadAdapter).setConfig(config).build()
            }

            else -> {
                val requireContext = fragment.requireContext()
                // A two-column grid.
                val layoutManager = QuickGridLayoutManager(requireContext, 2)
                layoutManager

            }
        }
    }
}

/** The grid's own adapter, the one the list helper wraps (see AnchorListHelper.generateHomeAdapter). */
private val AnchorListFragment.contentAdapter
    get() = stateView
