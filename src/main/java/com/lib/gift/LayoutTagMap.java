/*
 * Tag-to-layout-id map read by this module's binder mapper; it is created empty and nothing here
 * fills it.
 */
package com.lib.gift;

import java.util.HashMap;

public abstract class LayoutTagMap {
    public static final HashMap layoutTags = new HashMap(0);
}
