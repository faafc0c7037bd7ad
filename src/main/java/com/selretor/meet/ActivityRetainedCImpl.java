package com.selretor.meet;

import generated.GeneratedComponentMarker;

/**
 * Activity-retained component; it keeps one builder provider for the life of the component.
 */
public final class ActivityRetainedCImpl implements dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, GeneratedComponentMarker {
    public final ActivityRetainedCImpl self = this;
    public final u8.c_2 builderProvider;
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Wrapping in u8.a_2.a is the same wrapping used for every singleton provider here.
        builderProvider = u8.a_2.a(new BuilderProvider());
    }
}
