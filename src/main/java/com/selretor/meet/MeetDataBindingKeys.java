/*
 * Holds an empty static tag-to-layout map read by the app mapper.
 */
package com.selretor.meet;

import java.util.HashMap;

public abstract class MeetDataBindingKeys {
    public static final HashMap keys = new HashMap(0);
}
