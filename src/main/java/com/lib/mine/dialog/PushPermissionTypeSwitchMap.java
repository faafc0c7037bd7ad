/*
 * Builds a lookup from RequestPushPermissionDialog.Type ordinals to case numbers: RECHARGE to 1,
 * TAB_CHAT to 2 and SIGN_SUC to 3, with every other constant left at 0.
 */
package com.lib.mine.dialog;

// Maps RequestPushPermissionDialog.Type ordinals to switch case indexes
public abstract class PushPermissionTypeSwitchMap {
    public static final int[] $SwitchMap$com$lib$mine$dialog$RequestPushPermissionDialog$Type;

    static {
        // Sized by the number of Type constants, so any ordinal is a valid index, and unset
        // entries keep the default 0.
        int[] switchMap = new int[RequestPushPermissionDialog.Type.values().length];
        // A NoSuchFieldError for a constant absent at run time is swallowed, leaving its slot at
        // 0.
        try {
            switchMap[RequestPushPermissionDialog.Type.RECHARGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[RequestPushPermissionDialog.Type.TAB_CHAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[RequestPushPermissionDialog.Type.SIGN_SUC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lib$mine$dialog$RequestPushPermissionDialog$Type = switchMap;
    }
}
