/*
 * Holds a table that turns a LazyThreadSafetyMode ordinal into a fixed case number from 1 to 3.
 * Switch statements that use it keep working if the enum's constant order changes.
 */
package app.kotlin.support;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeSwitchMap {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    // Maps each LazyThreadSafetyMode ordinal to its switch case index
    static {
        // The table is sized by the enum's constant count, so any mode left unmapped reads as 0.
        int[] mapping = new int[LazyThreadSafetyMode.values().length];
        // Each entry has its own guard, so if one constant is missing at run time, the
        // NoSuchFieldError skips only that entry.
        try {
            mapping[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$LazyThreadSafetyMode = mapping;
    }
}
