/*
 * Shows a PayMessageFragment through the single-fragment base. Hilt wiring runs through one lazily
 * built ActivityComponentManager: generatedComponent delegates to it, onCreate takes its
 * saved-state holder and onDestroy clears that holder. The default view-model factory is handed to
 * Hilt's activity factory, which supplies the one returned.
 */
package com.lib.im

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.SingleFragmentActivity
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import com.lib.im.fragment.PayMessageFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hosts a single PayMessageFragment under a back button and carries Hilt wiring by hand: the component manager,
 * injection flag and a component that holds creation extras.
 */
class PayMessageActivity : SingleFragmentActivity(), GeneratedComponentManager<Any> {
    /**
     * Volatile, so a manager built under the lock in getComponentManager is seen by other threads'
     * unlocked first check.
     */
    @Volatile
    @JvmField
    var componentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    @JvmField
    val lock = Any()
    @JvmField
    var injected = false
    /**
     * Stays null unless the application is a GeneratedComponentManager, which makes the clear in
     * onDestroy do nothing.
     */
    @JvmField
    var component: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun createFragment(): Fragment {
        return PayMessageFragment()
    }

    fun getComponentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        // The outer check skips locking once built; the inner check stops two racing threads from
        // each creating a manager.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val dNameFactory = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, dNameFactory)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            component = getComponentManager().savedStateHandleHolder
            component?.let { comp ->
                if (comp.isInvalid) {
                    // Only an invalid holder is given the activity's default creation extras.
                    comp.setExtras(defaultViewModelCreationExtras)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        component?.clear()
    }
}
