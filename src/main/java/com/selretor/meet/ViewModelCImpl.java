package com.selretor.meet;

import androidx.lifecycle.SavedStateHandle;

import components.GiftViewModelComponent;

import generated.GeneratedComponentMarker;

/**
 * Per view model component; its providers are not wrapped, so each get builds a new instance.
 */
public final class ViewModelCImpl implements GiftViewModelComponent, GeneratedComponentMarker {
    public final ViewModelSwitchingProvider commonViewModelProvider;
    /**
     * Despite the name, this provider is id 2 and yields PayMessageViewModel.
     */
    public final ViewModelSwitchingProvider imCallViewModelProvider;
    public final ViewModelSwitchingProvider imViewModelProvider;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelSwitchingProvider previewViewModelProvider;


    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        commonViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 0);

        // Id 1 yields ImChatViewModel.
        imViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 1);
        imCallViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 2);
        previewViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 3);
    }
}
