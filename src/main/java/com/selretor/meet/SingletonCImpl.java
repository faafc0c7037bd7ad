/*
 * Application-wide Hilt component: it makes one provider per shared service, each a
 * SwitchingProvider with a fixed id wrapped by DoubleCheck, so a service is created on its first
 * get and then reused for the component's lifetime. SwitchingProvider reads these fields to wire
 * services to each other, and the component also starts each activity's retained component.
 */
package com.selretor.meet;

import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingletonCImpl implements SingletonComponentEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Source of the application Context used by SwitchingProvider and ViewModelSwitchingProvider.
     */
    public final ApplicationContextModule applicationModule;
    public final Provider<Object> imRemoteSourceProvider;
    public final Provider<Object> imRepositoryProvider;
    public final Provider<Object> coroutineScopeProvider;
    public final Provider<Object> storageProvider;
    public final Provider<Object> retryPolicyProvider;
    public final Provider<Object> ossServiceProvider;
    public final SingletonCImpl self = this;

    public SingletonCImpl(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // Field order and ids differ: id 1 is the remote source, 0 the repository, 2 the coroutine
        // scope, 4 the OssClientWrapper, 5 the OssConfig and 3 the FileOperateManager that uses 2,
        // 4 and 5.
        imRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        imRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        SwitchingProvider switchingProvider = new SwitchingProvider(this, 2);
        coroutineScopeProvider = DoubleCheck.provider(switchingProvider);
        storageProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        retryPolicyProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        ossServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
    }

    /** The Hilt flag that turns off Fragment.getContext's fix: none is set. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /** Each activity's retained component (ActivityRetainedComponentManager) starts here. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this);
    }
}
