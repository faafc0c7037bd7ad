package com.selretor.meet;

import com.google.common.collect.ImmutableMap;
import com.lib.common.preview.PreviewComponent;
import com.lib.common.utils.ViewModelFactory;
import com.lib.im.ImChatComponent;
import com.lib.im.PayMessageComponent;
import com.lib.live.activity.ChatLiveEntryPoint;
import com.lib.main.MainMarker;
import com.lib.mine.activity.MineActivityMarker;
import com.lib.mine.activity.MineMarkerInterface;

import components.GiftComponent;

import generated.GeneratedComponentMarker;

/**
 * Activity-scoped component that shares the singleton and retained components it is given.
 */
public final class ActivityCImpl implements PreviewComponent, ImChatComponent, PayMessageComponent, ChatLiveEntryPoint, MainMarker, MineMarkerInterface, MineActivityMarker, GiftComponent, dagger.hilt.android.internal.managers.h_2, GeneratedComponentMarker {
    public final ActivityCImpl self = this;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final SingletonCImpl singletonCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {

        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    public final ViewModelFactory getViewModelFactory() {
        // Marks these view model class names as provided through injection.
        Boolean b = Boolean.TRUE;
        // view model classes provided through Hilt
        ImmutableMap map = ImmutableMap.of("com.lib.common.viewmodel.f", b, "com.lib.im.viewmodel.s", b,
                "com.lib.im.viewmodel.v", b, "com.lib.common.preview.b", b);
        u8.b_2 keyMap = new u8.b_2(map);
        Object instance = ViewModelFactory.INSTANCE;
        ActivityRetainedCImpl retained = this.activityRetainedCImpl;
        SingletonCImpl singleton = singletonCImpl;
        // The inner factory is built from the singleton and retained components; the outer one
        // wraps it with keyMap.
        ViewModelFactory factory = new ViewModelFactory(2, singleton, retained);
        return new ViewModelFactory(21, keyMap, factory);
    }
}
