package app.annotations;

import types.TypeProvider;

import sources.Source;

import java.util.Map;

import names.FqName;

/**
 * Describes one annotation: its class id, type, source and argument map.
 */
public interface ValueDescriptor {

    Source source();

    TypeProvider getType();

    FqName classId();

    /**
     * The raw map carries no key or value types, so callers must cast entries.
     */
    Map arguments();

}
