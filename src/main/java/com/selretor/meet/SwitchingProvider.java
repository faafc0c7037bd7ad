/*
 * Builds the singleton services by id for SingletonCImpl: get switches on the id fixed at
 * construction and creates a new object on each call, leaving caching to the DoubleCheck wrappers.
 * Services that need others fetch them through SingletonCImpl's providers, so the IM repository
 * shares the one remote source and the file manager shares the scope, client and config.
 */
package com.selretor.meet;

import android.content.Context;


import com.google.common.collect.ImmutableMap;
import com.lib.common.http.model.source.declare.ImSource;
import com.lib.common.http.model.source.remote.ImRemoteSource;
import com.lib.common.http.model.source.repository.ImRepository;
import com.selretor.meet.oss.FileOperateManager;
import com.selretor.meet.oss.OssClient;
import com.selretor.meet.oss.di.SkmsOssSdk;

import app.oss.OssClientWrapper;
import app.oss.OssConfig;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class SwitchingProvider implements Provider<Object> {
    public final int id;
    public final SingletonCImpl singletonCImpl;

    public SwitchingProvider(SingletonCImpl singletonCImpl, int i) {
        this.singletonCImpl = singletonCImpl;
        this.id = i;
    }

    @Override
    public final Object get() {
        SingletonCImpl singletonCImpl = this.singletonCImpl;

        int i = this.id;
        if (i == 0) {
            return new ImRepository((ImSource) singletonCImpl.imRemoteSourceProvider.get());
        }
        if (i == 1) {
            return new ImRemoteSource();
        }
        // With a SupervisorJob, one failed child coroutine does not cancel the scope or its other
        // children.
        if (i == 2) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // Throws NullPointerException if the dispatcher is null; the same check guards the IO
            // dispatcher below.
            Preconditions.checkNotNullFromProvides(dispatcher);
            // Builds a scope on the default dispatcher combined with a supervisor job.
            return CoroutineScopeKt.CoroutineScope(dispatcher.plus(SupervisorKt.SupervisorJob(null)));
        }
        if (i == 3) {
            CoroutineScope scope = (CoroutineScope) singletonCImpl.coroutineScopeProvider.get();
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            Preconditions.checkNotNullFromProvides(ioDispatcher);
            // Both maps hold the single ALIYUN entry, so the manager gets exactly one client and
            // one config.
            SkmsOssSdk sdk = SkmsOssSdk.ALIYUN;
            return new FileOperateManager(scope, ioDispatcher, ImmutableMap.of(sdk, (OssClient) singletonCImpl.storageProvider.get()),
                    ImmutableMap.of(sdk, (OssConfig) singletonCImpl.retryPolicyProvider.get()));
        }
        if (i == 4) {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationModule);
            return new OssClientWrapper(context);
        }
        if (i == 5) {
            return new OssConfig(1);
        }

        // Only ids 0 to 5 are built; any other id throws with the id as its message.
        throw new AssertionError(i);
    }
}
