package com.lib.im

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.SingleFragmentActivity
import com.android.billingclient.api.q_2
import com.lib.im.fragment.PayMessageFragment
import hilt.GeneratedComponentProvider
import viewmodel.ViewModelFactories

/**
 * Hosts a single PayMessageFragment and carries Hilt wiring by hand: the component manager,
 * injection flag and a component that holds creation extras.
 */
class PayMessageActivity : SingleFragmentActivity(), GeneratedComponentProvider {
    @Volatile
    @JvmField
    var componentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    @JvmField
    val lock = Any()
    @JvmField
    var injected = false
    @JvmField
    var component: q_2? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun createFragment(): Fragment {
        return PayMessageFragment()
    }

    /**
     * Double-checked locking on the volatile field, so concurrent callers always share one
     * ActivityComponentManager.
     */
    fun getComponentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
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

    /**
     * Wraps the default factory so Hilt-aware ViewModels can be created for this activity.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val dNameFactory = super.getDefaultViewModelProviderFactory()
        return ViewModelFactories.getActivityFactory(this, dNameFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentProvider) {
            // Only set when the application provides a generated component; otherwise component
            // stays null and onDestroy does nothing.
            component = getComponentManager().c()
            component?.let { comp ->
                if (comp.n()) {
                    comp.b = defaultViewModelCreationExtras
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored creation extras so the component does not keep them after the activity
        // is destroyed.
        component?.b = null
    }
}
