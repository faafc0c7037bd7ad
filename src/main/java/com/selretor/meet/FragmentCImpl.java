package com.selretor.meet;

import com.lib.gift.dialog.GiftDialogInjector;
import com.lib.im.fragment.ImFragmentInjector;

import components.GiftViewModelEntryPoint;

import generated.GeneratedComponentMarker;

/**
 * Fragment component that holds references to its activity and singleton components.
 */
public final class FragmentCImpl implements GiftDialogInjector, ImFragmentInjector, GiftViewModelEntryPoint, GeneratedComponentMarker {
    public final ActivityCImpl activityCImpl;
    public final SingletonCImpl singletonCImpl;

    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
    }
}
