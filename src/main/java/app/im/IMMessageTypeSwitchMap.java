/*
 * Maps each IMMessageType ordinal to a case number from 1 to 12, with TEXT as 1 and SEND_RECHARGE
 * as 12; constants not listed stay at 0.
 */
package app.im;

import com.lib.common.rong.message.IMMessageType;

/**
 * Switch mapping table for {@link IMMessageType}.
 */
public abstract class IMMessageTypeSwitchMap {
    /**
     * Indexed by IMMessageType.ordinal(); its length equals the number of constants, so any
     * constant's ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$lib$common$rong$message$IMMessageType;

    static {
        // Filled in a local array and assigned to the final field once at the end; each entry
        // catches NoSuchFieldError so one absent constant does not stop the rest from being set.
        int[] is = new int[IMMessageType.values().length];
        try {
            is[IMMessageType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.GIFT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.SYSTEM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.FOLLOW.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.CALL_REJECT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.CALL_CANCEL.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.CALL_CONNECT.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.TIME.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.PAY_IM.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.AUDIO.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[IMMessageType.SEND_RECHARGE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$lib$common$rong$message$IMMessageType = is;
    }
}
