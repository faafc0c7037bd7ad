/*
 * Holds the shared tag-to-layout-id table that the anchor mapper reads; it is created empty.
 */
package com.lib.anchor;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layoutIdMap;

    static {
        layoutIdMap = new HashMap(0);
    }
}
