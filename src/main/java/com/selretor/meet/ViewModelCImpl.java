/*
 * Hilt component for one view model: it holds that view model's SavedStateHandle and one provider
 * per supported view model class, and exposes them keyed by class name to HiltViewModelFactory.
 */
package com.selretor.meet;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelCImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Not wrapped in DoubleCheck, so each get builds a new view model; all four providers share
     * this component's SavedStateHandle.
     */
    public final ViewModelSwitchingProvider commonViewModelProvider;
    public final ViewModelSwitchingProvider imCallViewModelProvider;
    public final ViewModelSwitchingProvider imViewModelProvider;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelSwitchingProvider previewViewModelProvider;


    /**
     * The retained component is accepted but not stored; only the singleton and the handle are
     * used.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Ids: 0 CommonViewModel, 1 ImChatViewModel, 2 PayMessageViewModel, 3 PreviewViewModel, so
        // imCallViewModelProvider builds PayMessageViewModel.
        commonViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 0);

        imViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 1);
        imCallViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 2);
        previewViewModelProvider = new ViewModelSwitchingProvider(singletonCImpl, this, 3);
    }

    /** The providers of the four view models, keyed by class name (the keys ActivityCImpl lists). */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built per call; each key must name the class that its paired provider's id
        // builds.
        return LazyClassKeyMap.<Provider<ViewModel>>of(ImmutableMap.<String, Provider<ViewModel>>of(
                "com.lib.common.viewmodel.CommonViewModel", (Provider) commonViewModelProvider,
                "com.lib.im.viewmodel.ImChatViewModel", (Provider) imViewModelProvider,
                "com.lib.im.viewmodel.PayMessageViewModel", (Provider) imCallViewModelProvider,
                "com.lib.common.preview.PreviewViewModel", (Provider) previewViewModelProvider));
    }

    /** None of the view models takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.<Class<?>, Object>of();
    }
}
