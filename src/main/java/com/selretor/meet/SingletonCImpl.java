package com.selretor.meet;

import R3.v_2;

import entrypoints.FragmentContextFlagKey;

import generated.GeneratedComponentMarker;

/**
 * Root component; each provider is built once, and dependents read the others through fields.
 */
public final class SingletonCImpl implements SingletonComponentEntryPoint, FragmentContextFlagKey, dagger.hilt.android.internal.managers.d_2, GeneratedComponentMarker {
    public final v_2 applicationModule;
    public final u8.c_2 imRemoteSourceProvider;
    public final u8.c_2 imRepositoryProvider;
    public final u8.c_2 coroutineScopeProvider;
    public final u8.c_2 storageProvider;
    public final u8.c_2 retryPolicyProvider;
    public final u8.c_2 ossServiceProvider;
    public final SingletonCImpl self = this;

    public SingletonCImpl(v_2 applicationModule) {
        this.applicationModule = applicationModule;
        // The remote source is created before the repository that reads it.
        imRemoteSourceProvider = u8.a_2.a(new SwitchingProvider(this, 1));
        imRepositoryProvider = u8.a_2.a(new SwitchingProvider(this, 0));
        SwitchingProvider switchingProvider = new SwitchingProvider(this, 2);
        coroutineScopeProvider = u8.a_2.a(switchingProvider);
        storageProvider = u8.a_2.a(new SwitchingProvider(this, 4));
        retryPolicyProvider = u8.a_2.a(new SwitchingProvider(this, 5));
        // The oss service provider comes last because id 3 reads the scope, storage and retry
        // providers.
        ossServiceProvider = u8.a_2.a(new SwitchingProvider(this, 3));
    }
}
