/*
 * Builds two int tables once, when the class is loaded. Each maps an AnchorState or
 * AnchorCallState constant's ordinal to a small case number, so switch statements can branch on a
 * fixed int.
 */
package app.live;

import com.lib.common.http.api.live.AnchorCallState;
import com.lib.common.http.api.live.AnchorState;

// Ordinal lookup tables for switches over AnchorState and AnchorCallState.
public abstract class AnchorStateMaps {

    public static final int[] $SwitchMap$com$lib$common$http$api$live$AnchorState;
    public static final int[] $SwitchMap$com$lib$common$http$api$live$AnchorCallState;

    static {
        // Sized from values(), so every slot not assigned below stays 0, which matches no case
        // label in a switch using this table.
        int[] stateMap = new int[AnchorState.values().length];
        try {
            stateMap[AnchorState.BUSY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[AnchorState.ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[AnchorState.OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lib$common$http$api$live$AnchorState = stateMap;
        int[] callStateMap = new int[AnchorCallState.values().length];
        try {
            callStateMap[AnchorCallState.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            callStateMap[AnchorCallState.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lib$common$http$api$live$AnchorCallState = callStateMap;
    }

}
