/*
 * Builds a static table that turns each RefreshState ordinal into a case number, None 1,
 * Refreshing 2, Loading 3, so code can switch on an int; every other state stays 0.
 */
package com.lib.mine.viewmodel;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshStateSwitchMap {
    public static final int[] $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState;

    static {
        int[] map = new int[RefreshState.values().length];
        // A constant absent from the enum at run time throws NoSuchFieldError, which is caught so
        // only that entry stays 0.
        try {
            map[RefreshState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.Refreshing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState = map;
    }
}
