package com.selretor.meet;

import components.GiftViewModelBuilder;

/**
 * Hands out a new GiftViewModelBuilder on each get call.
 */
public final class BuilderProvider implements u8.c_2 {
	@Override
	public final Object get() {
		return new GiftViewModelBuilder();
	}
}
