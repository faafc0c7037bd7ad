package animation

import android.animation.Animator

import app.common.DebugLog

/**
 * Reports a finish only when the animation ends without being cancelled first; subclasses override
 * onAnimationFinished instead of onAnimationEnd.
 */
abstract class OnAnimationFinishedListener : Animator.AnimatorListener {

    // Set once the animation is cancelled, so that the end callback that follows does not count as a finish.
    @JvmField
    var cancelled: Boolean = false

    override fun onAnimationStart(animation: Animator) {
        // Clears the flag so a listener reused after a cancelled run still reports the next normal
        // finish.
        cancelled = false
    }

    open fun onAnimationFinished() {}

    override fun onAnimationEnd(animation: Animator) {
        DebugLog.logDebug("onAnimationEndOrCancel---->$cancelled")
        if (!cancelled) {
            onAnimationFinished()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    /**
     * Final, so repeats can never count as a finish.
     */
    final override fun onAnimationRepeat(animation: Animator) {}
}
