/*
 * Ties a playerbase RelationAssist, attached to the given container, to a lifecycle: resume, pause
 * and stop follow the owner, and destroy resets and then releases the player. The assist is held
 * in a Lazy, but init reads it at once to register listeners, so construction always creates it.
 */
package com.lib.live.delegate

import android.content.Context
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.kk.taurus.playerbase.assist.RelationAssist
import listener.PlayerEventListener

class VideoPlayController(container: FrameLayout) : DefaultLifecycleObserver {

    var pendingAction: (() -> Unit)? = null

    val container: ViewGroup = container
    val context: Context = container.context

    val playerAssist: Lazy<RelationAssist> = lazy {
        RelationAssist(context).apply {
            attachContainer(container)
        }
    }

    init {
        // Error events are received and dropped.
        getRelationAssist().setOnErrorEventListener { _, _ -> }
        getRelationAssist().setOnPlayerEventListener(PlayerEventListener(this))
    }

    fun getRelationAssist(): RelationAssist = playerAssist.value

    override fun onResume(owner: LifecycleOwner) {
        getRelationAssist().resume()
    }

    override fun onStop(owner: LifecycleOwner) {
        getRelationAssist().stop()
    }

    override fun onPause(owner: LifecycleOwner) {
        getRelationAssist().pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Reset runs before destroy, and the same lazily created instance is reached through both
        // calls.
        getRelationAssist().reset()
        getRelationAssist().destroy()
    }
}
