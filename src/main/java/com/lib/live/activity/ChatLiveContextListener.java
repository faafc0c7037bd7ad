/*
 * Does the injection step for a ChatLiveActivity once its context becomes available. On the first
 * call it sets the owner's injected flag and assigns imRepository from the singleton component's
 * provider; later calls find the flag set and do nothing.
 */
package com.lib.live.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lib.common.http.model.source.declare.ImSource;
import com.lib.im.InjectableActivityBase;
import com.selretor.meet.ActivityCImpl;

public final class ChatLiveContextListener implements OnContextAvailableListener {
    public final InjectableActivityBase owner;

    /**
     * The constructor only accepts a ChatLiveActivity, so the cast back from the base type in
     * onContextAvailable cannot fail.
     */
    public ChatLiveContextListener(final ChatLiveActivity owner) {
        this.owner = owner;
    }

    public final void onContextAvailable(Context context) {
        if (!owner.injected) {
            owner.injected = true;
            // Throws ClassCastException if the component object does not implement
            // ChatLiveEntryPoint.
            ChatLiveEntryPoint entryPoint = (ChatLiveEntryPoint) owner.generatedComponent();
            ((ChatLiveActivity) owner).imRepository = (ImSource) ((ActivityCImpl) entryPoint)
                    .singletonCImpl.imRepositoryProvider.get();
        }
    }
}
