/*
 * Static map from layout names to Integer ids, read by getLayoutId.
 */
package com.lib.login;

import java.util.HashMap;

public abstract class LayoutKeyMap {
    public static final HashMap idsByName = new HashMap(0);
}
