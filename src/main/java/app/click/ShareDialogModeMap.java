/*
 * Lookup table from ShareDialog.Mode ordinals to small switch keys: AUTOMATIC is 1, WEB 2 and
 * NATIVE 3, and any other mode keeps the array default 0.
 */
package app.click;

import com.facebook.share.widget.ShareDialog;

public abstract class ShareDialogModeMap {
    public static final int[] MODE_SWITCH_MAP;

    static {
        int[] modes = new int[ShareDialog.Mode.values().length];
        modes[ShareDialog.Mode.AUTOMATIC.ordinal()] = 1;
        modes[ShareDialog.Mode.WEB.ordinal()] = 2;
        modes[ShareDialog.Mode.NATIVE.ordinal()] = 3;
        MODE_SWITCH_MAP = modes;
    }
}
