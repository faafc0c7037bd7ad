/*
 * Holds an empty static tag-to-layout map read by the nearby mapper.
 */
package com.lib.ne;

import java.util.HashMap;

public abstract class NearbyDataBindingKeys {
    public static final HashMap keys = new HashMap(0);
}
