/*
 * As Application.ActivityLifecycleCallbacks it hears every activity's transitions, but it acts
 * only when an ImChatActivity pauses; every other callback is empty.
 */
package com.lib.im.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lib.im.ImChatActivity

/**
 * Stops voice playback and recording of the chat when its screen goes to the background.
 */
class ActivityLifecycleWatcher(private val viewModel: ImChatViewModel) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        // The type check is needed because these callbacks fire for every activity of the app, not
        // only the chat screen.
        if (activity is ImChatActivity) {
            viewModel.pausePlayer()
            viewModel.stopRecord()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
