/*
 * Builds the view, then runs every hook once per view creation, so a fragment whose view is
 * destroyed and recreated runs its listener and data hooks again. The Hilt component is separate
 * and built lazily on first request.
 */
package com.lib.common.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's fragments. The view is inflated from [getLayoutId] (the layout given to the
 * constructor unless overridden). Once it exists, onViewCreated runs the set-up hooks in a fixed
 * order: the view hooks (which bind the views), the listener and subscription hooks, and last the
 * data hooks. The fragments name the same steps differently, so each step has several hooks; a
 * fragment overrides the ones it uses and the others do nothing.
 *
 * Like [BaseActivity], every fragment is a Hilt entry point: its component (FragmentCImpl, built on
 * its activity's) gives the injected view models through the default factory.
 */
open class BaseFragment(@LayoutRes private val contentLayoutId: Int = 0) : Fragment(contentLayoutId), GeneratedComponentManager<Any> {

    private val fragmentComponentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = fragmentComponentManager.generatedComponent()

    /**
     * Hilt view models resolve through the fragment's component; others fall back to the stock
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Overriding this wins over the constructor argument, since onCreateView reads only this.
     */
    @LayoutRes
    open fun getLayoutId(): Int = contentLayoutId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // Inflated against container for its layout params but not attached; the fragment manager
        // attaches it.
        return if (layoutId != 0) {
            inflater.inflate(layoutId, container, false)
        } else {
            // A zero from an override still falls to the base Fragment, which inflates the
            // constructor's layout if that is non-zero and otherwise returns null.
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /** The fragment's view; throws before onCreateView or after onDestroyView. */
    fun getRootView(): View = requireView()

    /**
     * Never runs when onCreateView returned null, so a fragment with no layout gets none of these
     * hooks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is a one-argument overload, distinct from the framework callback it is called from.
        onViewCreated(view)
        initView(view)
        bindView(view)
        setupView(view)
        initView()
        init()

        // Listener and subscription hooks follow the view hooks, so the views they reference are
        // bound.
        initListener()
        initListeners()
        setListeners()
        setupListeners()
        bindListeners()
        setupAdapterCallback()
        initEvent()
        onViewCreatedSubscribe()
        subscribeEvents()
        observeData()

        // Data hooks run last, once observers are in place to receive what they load.
        initData()
        onInitData()
        initHeader()
        loadGiftList()
        refreshMatchCards()
        bindUserInfo()
    }

    // View hooks: bind the views of the created layout.
    open fun onViewCreated(view: View) {}
    open fun initView(view: View) {}
    open fun bindView(view: View) {}
    open fun setupView(view: View) {}
    open fun initView() {}
    open fun init() {}

    // Listener and subscription hooks, run once the views are bound.
    open fun initListener() {}
    open fun initListeners() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun setupAdapterCallback() {}
    open fun initEvent() {}
    open fun onViewCreatedSubscribe() {}
    open fun subscribeEvents() {}
    open fun observeData() {}

    // Data hooks, run last.
    open fun initData() {}
    open fun onInitData() {}
    open fun initHeader() {}
    open fun loadGiftList() {}
    open fun refreshMatchCards() {}
    open fun bindUserInfo() {}
}
