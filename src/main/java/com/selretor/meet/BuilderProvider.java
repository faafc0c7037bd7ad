package com.selretor.meet;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Hands out a new retained lifecycle (RetainedLifecycleImpl) on each get call.
 */
public final class BuilderProvider implements Provider<Object> {
	@Override
	public final Object get() {
		return new RetainedLifecycleImpl();
	}
}
