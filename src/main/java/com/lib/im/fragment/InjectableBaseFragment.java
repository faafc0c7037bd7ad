/*
 * Gives a fragment a lazily built dependency component, a context wrapper tied to that component,
 * and a view-model factory fed from the activity's component. On attach, onAttach first checks
 * that the fragment is not being attached to a different Activity, then initComponentManager
 * builds the wrapper once, and the injected flag lets the injection step run only once. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so views inflated through them can reach this
 * fragment's component. The shared state is componentContext, generatedComponent, contextChecked
 * and injected.
 */
package com.lib.im.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.compat2.CompatUtils;

import com.lib.common.component.BaseFragment;
import com.lib.common.utils.ValuePair;
import com.selretor.meet.FragmentCImpl;

import component.GeneratedComponentProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import entrypoint.EntryPointAccess;

import java.util.Map;

import vmfactory.GiftViewModelEntryPoint;
import vmfactory.InjectingViewModelFactory;

/**
 * Fragment base that wires Hilt's component managers for {@link FollowListFragment}.
 */
public abstract class InjectableBaseFragment extends BaseFragment implements GeneratedComponentProvider {

    /**
     * Built once by initComponentManager; getContext returns it and onAttach(Activity) unwraps it
     * to find the Activity it was first built for.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in generatedComponent() never lets another
     * thread see a partly built manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Set together with the wrapper from CompatUtils.isContextFixDisabled; when true, getContext
     * keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextChecked;
    /**
     * Shared by both onAttach overloads so that whichever runs first does the injection step and
     * the other skips it.
     */
    public boolean injected = false;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the manager exists,
     * and the inner test stops two threads that both passed the outer test from each creating a
     * manager.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    /**
     * Only the first call builds the wrapper, so later attaches keep the original wrapper; this is
     * what lets onAttach(Activity) detect a different Activity.
     */
    public final void initComponentManager() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextChecked = CompatUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextInJavaImpl = componentContext;
        boolean validCompoundContext;
        if (contextInJavaImpl != null) {
            // Unwrap down to the underlying Activity before comparing.
            for (; contextInJavaImpl instanceof ContextWrapper && !(contextInJavaImpl instanceof Activity);
                    contextInJavaImpl = ((ContextWrapper) contextInJavaImpl).getBaseContext()) {}
            // Example: the wrapper was built while the fragment was attached to Activity A;
            // attaching it to Activity B unwraps to A, the comparison is false, and the exception
            // below is thrown.
            validCompoundContext = contextInJavaImpl == activity;
        } else {
            // On the first attach no wrapper exists yet, so there is nothing to compare against.
            validCompoundContext = true;
        }
        if (!validCompoundContext) {
            throw new IllegalStateException(
                    "onAttach called multiple times with different Context! Hilt Fragments should not be"
                            + " retained.");
        }
        // Runs only after the check, so a reattach to a different Activity fails before any
        // component work happens.
        initComponentManager();
        if (!injected) {
            injected = true;
            // The injector has no members to inject; only the casts remain.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // These casts throw ClassCastException if the component does not implement
            // FragmentComponent or the subclass is not FollowListFragment.
            FollowListFragment fragment = (FollowListFragment) this;
        }
    }

    /**
     * Unlike the Activity overload, this one does not check that the new context matches the
     * earlier one.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // The injector has no members to inject; only the casts remain.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            FollowListFragment fragment = (FollowListFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, super.getContext() is null and contextChecked is still false,
        // so this returns null as a detached fragment would.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initComponentManager();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater itself and clones the inflater onto that wrapper, so layouts inflated
        // by this fragment see its component.
        return superInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    /**
     * Asks the activity component through GiftViewModelEntryPoint for a pair: its first element is
     * the map of view-model keys and its second is the builder used to create injected view
     * models.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        ValuePair factoryParts = ((FragmentCImpl) (GiftViewModelEntryPoint) EntryPointAccess.get(this, GiftViewModelEntryPoint.class))
                .activityCImpl.internalFactoryFactory();
        Object creationCallbackKey = InjectingViewModelFactory.CREATION_CALLBACK_KEY;
        ValuePair componentBuilder = (ValuePair) factoryParts.second;
        Map viewModelKeys = (Map) factoryParts.first;
        // The default factory from the superclass is handed on together with the keys and the
        // builder.
        return new InjectingViewModelFactory(viewModelKeys, defaultFactory, componentBuilder);
    }
}
