/*
 * Lookup table for switch statements on IMMessageType. TEXT, IMAGE and PAY_IM map to cases 1 to 3,
 * and every other type stays 0. NoSuchFieldError is caught for each entry, so a missing constant
 * leaves its slot at 0.
 */
package com.lib.main.ext;

import com.lib.common.rong.message.IMMessageType;

public abstract class ExtMessageTypeMap {
    public static final int[] $SwitchMap$com$lib$common$rong$message$IMMessageType;

    static {
        int[] ordinals = new int[IMMessageType.values().length];
        try {
            ordinals[IMMessageType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[IMMessageType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[IMMessageType.PAY_IM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$lib$common$rong$message$IMMessageType = ordinals;
    }
}
