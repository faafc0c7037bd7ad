/*
 * Scope lookup contract. On top of ScopeProvider's classifier and descriptor queries, it returns
 * functions and variables by name and the sets of function, variable and classifier names.
 */
package app.metadata;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface KotlinType extends ScopeProvider {

    Defaults DEFAULT = Defaults.INSTANCE;

    Collection getContributedFunctions(Name name, NoLookupLocation location);

    Set getFunctionNames();

    Set getVariableNames();

    Collection getContributedVariables(Name name, NoLookupLocation location);

    Set getClassifierNames();
}
