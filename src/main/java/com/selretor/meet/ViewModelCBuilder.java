/*
 * Takes the singleton and retained components at construction, then the view model's
 * SavedStateHandle and lifecycle. build needs both of these and returns a new ViewModelCImpl with
 * each call.
 */
package com.selretor.meet;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one view model; HiltViewModelFactory sets the view model's
 * SavedStateHandle and lifecycle before build.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle throws NullPointerException here rather than at build.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // A null lifecycle throws NullPointerException here rather than at build.
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each missing value throws IllegalStateException naming its type; the handle is checked
        // first, so when both are missing the error names SavedStateHandle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // Only the handle is passed on; the lifecycle is checked but never given to
        // ViewModelCImpl.
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
}
