/*
 * Holds an empty static tag-to-layout map read by the pay mapper.
 */
package com.lib.pay;

import java.util.HashMap;

public abstract class PayDataBindingKeys {
    public static final HashMap keys = new HashMap(0);
}
