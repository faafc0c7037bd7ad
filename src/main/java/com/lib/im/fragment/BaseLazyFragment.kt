/*
 * Splits a page's setup in two. Observers attach in onViewCreated, while lazyLoadData runs on the
 * first onResume of each view instance, so a page that is created but never shown loads nothing.
 */
package com.lib.im.fragment

import android.os.Bundle
import android.view.View
import com.lib.common.component.BaseFragment

/**
 * A page of the IM tabs. Views, observers and listeners are set up when the view is created;
 * the data is loaded only the first time the page is shown (resumed), and again after its view was
 * destroyed and recreated.
 */
abstract class BaseLazyFragment : BaseFragment() {
    /**
     * Limits lazyLoadData to one call per view and is set before the load runs.
     */
    private var loaded = false

    /** Subscribes to the view model and events; runs after the view hooks. */
    open fun initObserver() {}

    /** Loads the page's data the first time it is shown. */
    abstract fun lazyLoadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset, a recreated view would never call lazyLoadData again.
        loaded = false
    }
}
