/*
 * Bottom-sheet base that wires Hilt injection into a dialog fragment. It lazily builds one
 * FragmentComponentManager and wraps the host context so the component can be reached from the
 * sheet's context and inflater. On attach it injects the imRepository field of GiftDialog once per
 * instance. Both onAttach overloads run the same ensure-then-inject steps, and the Activity
 * overload first checks that an existing wrapped context still leads back to the activity being
 * attached.
 */
package com.lib.gift.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lib.common.http.model.source.declare.ImSource;
import com.selretor.meet.FragmentCImpl;

import app.compat2.CompatUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.Map;
import java.util.Objects;


public abstract class GiftBottomSheetBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentLock;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set from CompatUtils.isContextFixDisabled when the wrapper is made; getContext reads it to
     * decide whether to keep returning the wrapper once the base context is gone.
     */
    public boolean injected;

    /**
     * Guards injectOnce so repeated attaches never inject the field a second time.
     */
    public boolean injectionDone;

    public GiftBottomSheetBase() {
        super();
        componentLock = new Object();
        injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the second test under componentLock stops two threads from each creating one.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the flag set by ensureComponentContext is
        // true, in which case the wrapper is made or reused and returned.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // The sheet itself declares no injected view models, so the default factory serves every
        // view model asked of it.
        Objects.requireNonNull(defaultViewModelProviderFactory);
        return defaultViewModelProviderFactory;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // The wrapper and the flag are set only on the first call; later calls leave both as
            // they are.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = CompatUtils.isContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (injectionDone) {
            return;
        }
        injectionDone = true;
        // The component is cast to the concrete component class to reach the singleton provider,
        // and the cast to GiftDialog means injecting into any other subclass throws
        // ClassCastException.
        GiftDialogInjector giftDialogInjector = (GiftDialogInjector) generatedComponent();
        FragmentCImpl fragmentCImpl = (FragmentCImpl) giftDialogInjector;
        ((GiftDialog) this).imRepository = (ImSource) fragmentCImpl.singletonCImpl.imRepositoryProvider.get();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a component-aware wrapper so that views inflated by the
        // sheet see the Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = componentContext;
        boolean sameActivity;
        if (context != null) {
            Context baseContext = context;
            // Unwraps context wrappers until it reaches an Activity or a non-wrapper. Example: a
            // wrapper around a wrapper around activity A, attached again to A, gives sameActivity
            // true, while attaching to activity B throws.
            while (baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            sameActivity = baseContext == activity;
        } else {
            // No wrapper has been made yet, so there is nothing to compare against.
            sameActivity = true;
        }
        if (!sameActivity) {
            throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }
        ensureComponentContext();
        injectOnce();
    }
}
