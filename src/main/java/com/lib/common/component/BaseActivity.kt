/*
 * Ties each screen to three shared concerns: a Hilt component built on first request, delayed UI
 * work that onDestroy purges, and a top-notice overlay inflated only when first read. Subclasses
 * do their own work inside the hooks, since onCreate fixes when each one runs.
 */
package com.lib.common.component

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.R
import com.lib.common.kotlin_ext.cancelPendingRunnables
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's screens.
 *
 * onCreate injects the router extras (@Autowired fields) and then runs the set-up hooks in a fixed
 * order: the pre-init hooks, the view hooks (which inflate the binding and call setContentView),
 * the listener hooks, observeViewModel and last the data hooks. The screens name the same steps
 * differently, so each step has several hooks; a screen overrides the ones it uses and the others
 * do nothing.
 *
 * Every screen is a Hilt entry point here (what Hilt generates for an @AndroidEntryPoint activity):
 * its component (ActivityCImpl) gives the injected view models through the default factory.
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component is built only when generatedComponent is first called.
     */
    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    /**
     * Hilt view models come from the component; any other view model falls back to the stock
     * factory passed in.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Main-thread handler for delayed UI work; emptied in onDestroy. */
    open val handler: Handler = Handler(Looper.getMainLooper())

    /** Runnables posted on [handler] that are removed when the screen is destroyed. */
    val pendingRunnables: MutableList<Runnable> = ArrayList()

    /** Name of the screen, the simple class name; checked before showing in-app notices. */
    val pageName: Lazy<String> = lazy { javaClass.simpleName }

    /** The content frame of the window; in-app notices are added to it. */
    val rootLayout: ViewGroup by lazy { findViewById<ViewGroup>(android.R.id.content) }

    /**
     * Holder of the in-app top notice (a TopMessageView with id top_message_view). It is not
     * attached until a notice is shown.
     */
    val overlayLayout: View by lazy {
        // Inflated against rootLayout so its layout params fit that frame, but not attached.
        layoutInflater.inflate(R.layout.ui1_top_message_overlay, rootLayout, false)
    }

    /** The container the top notice is shown in. */
    val messageContainer: ViewGroup
        get() = rootLayout

    /** The top notice view, removed from [messageContainer] when the notice closes. */
    val messageView: View
        get() = overlayLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before every hook, so @Autowired fields are filled when
        // the hooks read them.
        ARouter.getInstance().inject(this)

        onPreInit()
        onSetup()
        onInit()
        onInitialize()

        // On recreation savedInstanceState is non-null and the fragment manager restores the
        // fragment itself, so adding it again would stack a duplicate.
        createFragment()?.let { fragment -> hostFragment(fragment, savedInstanceState == null) }

        // Runs after any fragment host, so a hosted screen's view hooks see the host layout.
        initView()
        initViews()
        setupView()
        setupViews()

        // Listener hooks follow the view hooks, so the views they touch already exist.
        setListener()
        setListeners()
        initListener()
        initListeners()
        bindListeners()
        setupListeners()
        setupClickListeners()

        observeViewModel()

        // Data hooks come after observeViewModel, so results they trigger find observers in place.
        initData()
        loadData()
    }

    override fun onDestroy() {
        cancelPendingRunnables()
        pendingRunnables.clear()
        // A null token removes every callback and message, so no delayed UI work reaches a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** The fragment a single-fragment screen hosts; null for screens with their own layout. */
    open fun createFragment(): Fragment? = null

    /**
     * Shows the fragment of [createFragment] as the screen's content: a plain frame here. [add] is
     * false when the system restored the fragment itself.
     */
    open fun hostFragment(fragment: Fragment, add: Boolean) {
        // Set even when add is false, because a restored fragment needs the container id to
        // reattach.
        setContentView(R.layout.ui1_fragment_host)
        if (add) {
            // commitNow applies the transaction at once rather than on a later main-loop pass.
            supportFragmentManager.beginTransaction()
                .replace(R.id.ui1_fragment_container, fragment)
                .commitNow()
        }
    }

    // Pre-init hooks, run first.
    open fun onPreInit() {}
    open fun onSetup() {}
    open fun onInit() {}
    open fun onInitialize() {}

    // View hooks: inflate the binding and set the content view.
    open fun initView() {}
    open fun initViews() {}
    open fun setupView() {}
    open fun setupViews() {}

    // Listener hooks, run once the views exist.
    open fun setListener() {}
    open fun setListeners() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun setupListeners() {}
    open fun setupClickListeners() {}

    open fun observeViewModel() {}

    // Data hooks, run last.
    open fun initData() {}
    open fun loadData() {}
}
