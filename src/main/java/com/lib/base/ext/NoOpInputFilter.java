/*
 * Creates one shared instance of an empty class when the class is loaded.
 */
package com.lib.base.ext;

public final class NoOpInputFilter {
    public static final com.lib.base.ext.NoOpInputFilter instance = new com.lib.base.ext.NoOpInputFilter();
}
