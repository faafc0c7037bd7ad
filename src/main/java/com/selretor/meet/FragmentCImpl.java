/*
 * Hilt component for one fragment, built from the singleton and activity components; it serves the
 * gift dialog and fragment entry points it implements and reuses its activity's view model
 * factory.
 */
package com.selretor.meet;

import com.lib.gift.dialog.GiftDialogInjector;
import com.lib.im.fragment.FragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

public final class FragmentCImpl implements GiftDialogInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {
    /**
     * Kept so the factory request can be forwarded to the parent activity component.
     */
    public final ActivityCImpl activityCImpl;
    public final SingletonCImpl singletonCImpl;

    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
    }

    /** Fragments share their activity's view model factory parts (DefaultViewModelFactories). */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityCImpl.getHiltInternalFactoryFactory();
    }
}
