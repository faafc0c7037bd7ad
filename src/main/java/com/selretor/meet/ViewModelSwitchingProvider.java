/*
 * Creates view models by id for ViewModelCImpl, one new instance per get call. Each takes its
 * SavedStateHandle from the owning ViewModelCImpl and its shared services, the IM repository,
 * coroutine scope and file manager, from SingletonCImpl's cached providers, so all view models use
 * the same service instances.
 */
package com.selretor.meet;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.lib.common.http.model.source.declare.ImSource;
import com.lib.common.preview.PreviewViewModel;
import com.lib.common.viewmodel.CommonViewModel;
import com.lib.im.viewmodel.ImChatViewModel;
import com.lib.im.viewmodel.PayMessageViewModel;
import com.selretor.meet.oss.FileOperateManager;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelSwitchingProvider implements Provider<Object> {
    public final int id;
    public final SingletonCImpl singletonCImpl;
    public final ViewModelCImpl viewModelCImpl;

    public ViewModelSwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl, int i) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = i;
    }

    @Override
    public final Object get() {
        // The nested negated checks send id 1 past every branch to the ImChatViewModel code at the
        // end.
        int i = this.id;
        if (i == 0) {
            return new CommonViewModel((ImSource) this.singletonCImpl.imRepositoryProvider.get());
        }
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // Ids other than 0 to 3 throw, carrying the unknown id.
                    throw new AssertionError(this.id);
                }
                SavedStateHandle handle = this.viewModelCImpl.savedStateHandle;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationModule);
                // provideContext's result is checked for null before use, as is each dispatcher
                // below.
                Preconditions.checkNotNullFromProvides(context);
                return new PreviewViewModel(handle, context);
            }
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationModule);
            Preconditions.checkNotNullFromProvides(context);
            SavedStateHandle handle = this.viewModelCImpl.savedStateHandle;
            // PayMessageViewModel gets the IO dispatcher directly, not the singleton coroutine
            // scope that ImChatViewModel receives.
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            Preconditions.checkNotNullFromProvides(ioDispatcher);
            // The repository passed here is the same cached instance CommonViewModel and
            // ImChatViewModel receive.
            return new PayMessageViewModel(context, handle, ioDispatcher, (ImSource) this.singletonCImpl.imRepositoryProvider.get());
        }
        // ImChatViewModel alone needs the scope and the FileOperateManager; fetching them creates
        // them, with their own dependencies, on the first call.
        CoroutineScope scope = (CoroutineScope) this.singletonCImpl.coroutineScopeProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationModule);
        Preconditions.checkNotNullFromProvides(context);
        SavedStateHandle handle = this.viewModelCImpl.savedStateHandle;
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return new ImChatViewModel(scope, context, handle, ioDispatcher, (ImSource) this.singletonCImpl.imRepositoryProvider.get(), (FileOperateManager) this.singletonCImpl.ossServiceProvider.get());
    }
}
