package com.selretor.meet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Activity-retained component; it keeps one builder provider for the life of the component.
 */
public final class ActivityRetainedCImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityRetainedCImpl self = this;
    public final Provider<Object> builderProvider;
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Wrapping in DoubleCheck.provider is the same wrapping used for every singleton provider here.
        builderProvider = DoubleCheck.provider(new BuilderProvider());
    }

    /** The activity component of each activity, built on this retained component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonCImpl, this);
    }

    /** The retained lifecycle; its on-cleared listeners run when the retained component ends. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) builderProvider.get();
    }
}
