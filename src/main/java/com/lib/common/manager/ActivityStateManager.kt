/*
 * Keeps process-wide flags for the screens and states that should hold back interruptions, plus
 * checks of the foreground and the phone's call state. The flags are AtomicBooleans, so screens on
 * any thread can set them and checks read the latest value without locking. Each flag is
 * independent, and nothing here resets them, so each screen must clear its own flag.
 */
package com.lib.common.manager

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the app is showing right now, so that an incoming call, a recommendation or a push knows
 * whether it may interrupt. Each screen sets its flag while it is on screen.
 */
object ActivityStateManager {
    /** The coin pay dialog (PayDialog2) is on screen. */
    val payDialogShowing = AtomicBoolean(false)

    /** A pay or count dialog (PayDialog, CountDialog) is on screen. */
    val dialogShowing = AtomicBoolean(false)

    /** The membership offer dialog (MSDialogAActivity) is open. */
    val afterDialog = AtomicBoolean(false)

    /** The match screen (MatchActivity) is open. */
    val matchActivityShowing = AtomicBoolean(false)

    /** The web cashier (HtmlActivity with a pay page) is open. */
    val isPayPageOpen = AtomicBoolean(false)

    /** The user waits in the match queue. */
    val isInQueue = AtomicBoolean(false)

    /** A call with an AI host is running. */
    val isAiCalling = AtomicBoolean(false)

    /** A lottery (the big one, or the small one) is on screen. */
    val majorLottery = AtomicBoolean(false)
    /**
     * Unlike majorLottery, this flag has no query function below, so callers read it directly.
     */
    val isInMinorLottery = AtomicBoolean(false)

    /** A video chat screen is running a call. */
    val liveChatting = AtomicBoolean(false)

    /**
     * Asks the utility library whether the app's process is in the foreground; isInBackground
     * simply negates it.
     */
    fun isAppForeground(): Boolean = AppUtils.isAppForeground()

    fun isInBackground(): Boolean = !isAppForeground()

    /** True when the top activity has reached RESUMED. */
    fun hasResumedActivity(): Boolean {
        // Gives false when there is no top activity or when it is not a LifecycleOwner.
        val top = ActivityUtils.getTopActivity() as? LifecycleOwner ?: return false
        // RESUMED is the highest lifecycle state, so this is true only while the activity is
        // resumed.
        return top.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    fun isRandomMatchRunning(): Boolean = matchActivityShowing.get()

    fun isLiveChatting(): Boolean = liveChatting.get()

    fun isInMajorLottery(): Boolean = majorLottery.get()

    /** A pay panel of any kind is up. */
    fun isInPayPanel(): Boolean = payDialogShowing.get() || dialogShowing.get() || isPayPageOpen.get()

    /** A phone call of the system rings or is connected, seen from the audio mode. */
    fun isSysCallingOrConnected(): Boolean {
        val audio = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        // Only ringing and an ongoing phone call count; MODE_IN_COMMUNICATION, used by voice and
        // video apps, does not.
        return audio.mode == AudioManager.MODE_RINGTONE || audio.mode == AudioManager.MODE_IN_CALL
    }
}
