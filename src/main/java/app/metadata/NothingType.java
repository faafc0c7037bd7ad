/*
 * Shared scope that holds no names: all three name-set queries return Kotlin's EmptySet singleton,
 * and the other lookups are left to BaseKotlinType.
 */
package app.metadata;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class NothingType extends BaseKotlinType {
    public static final NothingType INSTANCE = new NothingType();

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}
