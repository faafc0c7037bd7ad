/*
 * Lookup table for switch statements on MainTab. Match, Anchor, CHAT, Me and NearBy map to cases 1
 * through 5, and any other tab stays 0. Each entry catches NoSuchFieldError, so a missing constant
 * leaves its slot at 0 and class initialization still succeeds.
 */
package com.lib.main;

import com.lib.common.tab.MainTab;

public abstract class MainTabSwitchMap {
    public static final int[] $SwitchMap$com$lib$common$tab$MainTab;

    static {
        int[] ordinals = new int[MainTab.values().length];
        try {
            ordinals[MainTab.Match.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MainTab.Anchor.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MainTab.CHAT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MainTab.Me.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MainTab.NearBy.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$lib$common$tab$MainTab = ordinals;
    }
}
