/*
 * Hilt component for one activity: it serves the entry points named in its interfaces, supplies
 * the view model factory parts and creates fragment components. It keeps the singleton and
 * retained components it was built on and passes them to every builder it makes, so objects
 * further down can reach singleton providers.
 */
package com.selretor.meet;

import com.google.common.collect.ImmutableMap;
import com.lib.common.preview.PreviewComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import com.lib.im.ImChatComponent;
import com.lib.im.PayMessageComponent;
import com.lib.live.activity.ChatLiveEntryPoint;
import com.lib.main.MainMarker;
import com.lib.mine.activity.MineMarkerInterfaceTwo;
import com.lib.mine.activity.MineMarkerInterface;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.internal.LazyClassKeyMap;

public final class ActivityCImpl implements PreviewComponent, ImChatComponent, PayMessageComponent, ChatLiveEntryPoint, MainMarker, MineMarkerInterface, MineMarkerInterfaceTwo, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
    public final ActivityCImpl self = this;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final SingletonCImpl singletonCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {

        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Builds a fresh map and builder on each call; FragmentCImpl calls this too, so fragments see
     * the same set of view models.
     */
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Boolean b = Boolean.TRUE;
        // view model classes provided through Hilt
        ImmutableMap map = ImmutableMap.of("com.lib.common.viewmodel.CommonViewModel", b, "com.lib.im.viewmodel.ImChatViewModel", b,
                "com.lib.im.viewmodel.PayMessageViewModel", b, "com.lib.common.preview.PreviewViewModel", b);
        // LazyClassKeyMap lets callers look these entries up by Class while the map itself is
        // keyed by class-name strings.
        java.util.Map keyMap = LazyClassKeyMap.of(map);
        ActivityRetainedCImpl retained = this.activityRetainedCImpl;
        SingletonCImpl singleton = singletonCImpl;
        // The builder gets the singleton and retained components, not this one, so view model
        // components are created from the retained scope.
        ViewModelCBuilder factory = new ViewModelCBuilder(singleton, retained);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, factory);
    }

    /** Fragments of this activity get their component from here (FragmentComponentManager). */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
    }
}
