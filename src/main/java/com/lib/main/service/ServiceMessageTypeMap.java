/*
 * This package's own lookup table for IMMessageType switches, indexed by ordinal. TEXT is 1, IMAGE
 * is 2, PAY_IM is 3, and other types are 0. Catching NoSuchFieldError keeps a missing constant at
 * 0 and lets initialization continue.
 */
package com.lib.main.service;

import com.lib.common.rong.message.IMMessageType;

public abstract class ServiceMessageTypeMap {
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
