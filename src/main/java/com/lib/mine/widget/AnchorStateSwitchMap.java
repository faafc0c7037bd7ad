/*
 * Builds a static table mapping each AnchorState ordinal to a case number, BUSY 1, ONLINE 2,
 * OFFLINE 3, with any other state left at 0.
 */
package com.lib.mine.widget;

import com.lib.common.http.api.live.AnchorState;

public abstract class AnchorStateSwitchMap {
    public static final int[] $SwitchMap$com$lib$common$http$api$live$AnchorState;

    static {
        int[] map = new int[AnchorState.values().length];
        // A constant missing at run time is skipped through the caught NoSuchFieldError.
        try {
            map[AnchorState.BUSY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnchorState.ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnchorState.OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lib$common$http$api$live$AnchorState = map;
    }
}
