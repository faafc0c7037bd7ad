package com.selretor.meet;

import android.content.Context;

import checks.NullChecks;

import com.google.common.collect.ImmutableMap;
import com.lib.common.http.model.source.declare.ImSource;
import com.lib.common.http.model.source.remote.ImRemoteSource;
import com.lib.common.http.model.source.repository.ImRepository;
import com.selretor.meet.oss.FileOperateManager;
import com.selretor.meet.oss.OssClient;
import com.selretor.meet.oss.di.SkmsOssSdk;

import dispatchers.DefaultDispatcher;
import dispatchers.IoDispatcher;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.w_2;
import kotlinx.coroutines.y_2;

import storage.OssClientWrapper;
import storage.OssConfig;

/**
 * One provider class for all singleton bindings, selected by id; unknown ids throw AssertionError.
 */
public final class SwitchingProvider implements u8.c_2 {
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
            // Id 0 depends on id 1, through imRemoteSourceProvider.
            return new ImRepository((ImSource) singletonCImpl.imRemoteSourceProvider.get());
        }
        if (i == 1) {
            return new ImRemoteSource();
        }
        if (i == 2) {
            DefaultDispatcher dispatcher = G_2.a;
            NullChecks.checkNotNull(dispatcher);
            // Builds a scope on the default dispatcher combined with the value from y_2.b.
            return y_2.a(kotlin.coroutines.e.c(dispatcher, y_2.b()));
        }
        if (i == 3) {
            // Id 3 pulls ids 2, 4 and 5, so those providers must be set before get is called.
            w_2 scope = (w_2) singletonCImpl.coroutineScopeProvider.get();
            IoDispatcher ioDispatcher = G_2.b;
            NullChecks.checkNotNull(ioDispatcher);
            SkmsOssSdk sdk = SkmsOssSdk.ALIYUN;
            // Both maps hold only the ALIYUN entry.
            return new FileOperateManager(scope, ioDispatcher, ImmutableMap.of(sdk, (OssClient) singletonCImpl.storageProvider.get()),
                    ImmutableMap.of(sdk, (OssConfig) singletonCImpl.retryPolicyProvider.get()));
        }
        if (i == 4) {
            Context context = singletonCImpl.applicationModule.a;
            NullChecks.checkNotNull(context);
            return new OssClientWrapper(context);
        }
        if (i == 5) {
            return new OssConfig(1);
        }

        // Ids outside 0 to 5 throw AssertionError with the bad id.
        throw new AssertionError(i);
    }
}
