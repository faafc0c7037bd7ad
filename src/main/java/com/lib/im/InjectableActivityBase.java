/*
 * Activity base through which one class serves two Hilt-injected activities, chosen by the
 * constructor's mode. Mode 1 registers a ChatLiveContextListener and expects to be a
 * ChatLiveActivity. Any other mode registers an ActivityInjector and expects to be an
 * ImChatActivity. Both modes share the lazily built ActivityComponentManager, the saved-state
 * holder set in onCreate and cleared in onDestroy, and Hilt's activity view-model factory. Beyond
 * the listener, the mode's branches run the same steps.
 */
package com.lib.im;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lib.common.component.BaseActivity;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.live.activity.ChatLiveContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Filled in onCreate only when the application is a GeneratedComponentManager and otherwise
     * left null, which onDestroy allows for.
     */
    public SavedStateHandleHolder extrasHolder;

    /**
     * Volatile for the double-checked creation in componentManager.
     */
    public volatile ActivityComponentManager cachedComponentManager;

    public final int mode;

    public final Object componentLock;

    /**
     * Set by the context listener the first time it injects, so injection runs once per instance.
     */
    public boolean injected;

    public InjectableActivityBase(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.componentLock = new Object();
                this.injected = false;
                // The cast throws ClassCastException if a mode 1 subclass is not a
                // ChatLiveActivity, and likewise below for ImChatActivity in other modes.
                addOnContextAvailableListener(new ChatLiveContextListener((ChatLiveActivity) this));
                break;
            default:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityInjector((ImChatActivity) this, 0));
                break;
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built lazily, so the first call here creates it.
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory so that Hilt view models can be
        // created with their injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        switch (this.mode) {
            case 0:
                break;
            default:
                // Double-checked locking on componentLock: the unlocked test avoids the lock once
                // the manager is built, and the locked test stops two threads from creating
                // separate managers.
                if (this.cachedComponentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.cachedComponentManager == null) {
                            this.cachedComponentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.cachedComponentManager;
        }
        // Mode 0 breaks out of the switch to reach this point and runs the same lazy creation as
        // the default branch.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (this.mode) {
            case 0:
                super.onCreate(savedInstanceState);
                // The holder is assigned inside the condition, so it is fetched only for a Hilt
                // application; if it reports invalid, it is given the default view-model creation
                // extras.
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            default:
                super.onCreate(savedInstanceState);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        switch (this.mode) {
            case 0:
                super.onDestroy();
                // The holder is cleared after super.onDestroy, and it is null when onCreate never
                // fetched it.
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                    break;
                }
                break;
            default:
                super.onDestroy();
                SavedStateHandleHolder holder2 = this.extrasHolder;
                if (holder2 != null) {
                    holder2.clear();
                    break;
                }
                break;
        }
    }
}
