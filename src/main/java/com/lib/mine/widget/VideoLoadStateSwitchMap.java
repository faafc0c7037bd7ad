/*
 * Builds a static table mapping each VideoLoadState ordinal to a case number: Init 1, Loading 2,
 * Success 3, Error 4; unset entries stay 0.
 */
package com.lib.mine.widget;

import com.lib.mine.entity.VideoLoadState;

public abstract class VideoLoadStateSwitchMap {
    public static final int[] $SwitchMap$com$lib$mine$entity$VideoLoadState;

    static {
        // Sized from values().length so any ordinal indexes it; a constant absent at run time just
        // leaves its entry 0.
        int[] map = new int[VideoLoadState.values().length];
        try {
            map[VideoLoadState.Init.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoLoadState.Loading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoLoadState.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoLoadState.Error.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lib$mine$entity$VideoLoadState = map;
    }
}
