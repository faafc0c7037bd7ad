/*
 * Plays one sound at a time through a single MediaPlayer that is built on first use and then
 * reused. playAsset and play only supply a data-source step to start, which resets or creates the
 * player, sets ringtone audio attributes, prepares and starts. onPause and onResume share
 * pausedByLifecycle, so resume restarts only a sound that pause itself stopped; stop and
 * releasePlayer clear that flag.
 */
package com.lib.common.controller

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.Utils

/**
 * Plays a short sound (a ringtone asset or a sound uri) with one MediaPlayer and releases it when
 * the owner's lifecycle ends. While [enabled] the sound pauses when the owner is paused and goes
 * on when it resumes; with [enabled] false it keeps playing in the background.
 */
class CommonMusicPlayerController(
    private val looping: Boolean,
    private val onCompletion: (() -> Unit)?,
    owner: LifecycleOwner?
) : DefaultLifecycleObserver {

    /** A one-shot player tied to [lifecycle]. */
    constructor(lifecycle: Lifecycle) : this(false, null, null) {
        // The primary constructor got a null owner, so this is the only place this form registers
        // as an observer.
        lifecycle.addObserver(this)
    }

    init {
        owner?.lifecycle?.addObserver(this)
    }

    /**
     * Read only in onPause; onResume does not check it, so a sound the lifecycle already paused
     * restarts even after this turns false.
     */
    var enabled: Boolean = true

    private var player: MediaPlayer? = null

    /**
     * Cleared by stop and releasePlayer so a later onResume cannot restart a sound that was
     * stopped on purpose.
     */
    private var pausedByLifecycle = false

    /** Plays the asset [fd] (e.g. the ringtone), replacing any sound playing now. */
    fun playAsset(fd: AssetFileDescriptor) {
        start { setDataSource(fd.fileDescriptor, fd.startOffset, fd.length) }
    }

    /** Plays the sound at [uri]; a null uri plays nothing. */
    fun play(uri: Uri?) {
        if (uri == null) return
        start { setDataSource(Utils.getApp(), uri) }
    }

    /** Stops the sound; the player is kept for the next sound. */
    fun stop() {
        player?.let {
            // isPlaying and stop throw IllegalStateException in some player states, so a failure
            // here is dropped and reset still runs.
            runCatching { if (it.isPlaying) it.stop() }
            it.reset()
        }
        pausedByLifecycle = false
    }

    /** Stops the sound and frees the player. */
    fun releasePlayer() {
        player?.let {
            runCatching { if (it.isPlaying) it.stop() }
            it.release()
        }
        player = null
        pausedByLifecycle = false
    }

    override fun onPause(owner: LifecycleOwner) {
        val p = player ?: return
        // A player whose isPlaying throws counts as not playing and is left alone.
        if (enabled && runCatching { p.isPlaying }.getOrDefault(false)) {
            p.pause()
            pausedByLifecycle = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            player?.start()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        releasePlayer()
    }

    private fun start(source: MediaPlayer.() -> Unit) {
        // On the first call no player exists, so one is built and stored; later calls reset the
        // stored one to idle so a new data source can be set.
        val p = player?.apply { reset() } ?: MediaPlayer().also { player = it }
        p.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        p.source()
        p.isLooping = looping
        p.setOnCompletionListener { onCompletion?.invoke() }
        // prepare blocks until the source is ready and throws on a bad one, so start runs only on
        // a prepared player.
        p.prepare()
        p.start()
    }
}
