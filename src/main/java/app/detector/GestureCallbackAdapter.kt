/*
 * Dispatches two gestures by kind, casting target only inside the matching branch, so a mismatched
 * target fails only when its gesture arrives. Any other kind keeps the default listener behaviour.
 */
package app.detector

import android.view.GestureDetector
import android.view.MotionEvent
import com.lib.im.viewmodel.ImChatViewModel
import com.lib.im.viewmodel.startRecord
import com.lib.live.service.FloatingTouchListener

/**
 * Gesture listener shared by several touch handlers; [kind] says what [target] is.
 *
 * kind 2: target is the ImChatViewModel of the chat page; a long press on the hold-to-talk button
 * starts recording a voice message (TouchListenerImpl ends it when the finger is lifted).
 *
 * kind 3: target is the FloatingTouchListener of the floating camera window; a single tap is
 * handed to its stateHolder with the window's view and the tap's screen position.
 */
class GestureCallbackAdapter(private val target: Any, private val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (kind) {
            3 -> {
                val listener = target as FloatingTouchListener
                listener.stateHolder(listener.container, e.rawX, e.rawY)
                // Returning true marks the tap as consumed. Other kinds return the superclass
                // result, which is false.
                return true
            }
        }
        return super.onSingleTapUp(e)
    }

    /**
     * Only kind 2 reacts to a long press. Every other kind gets the default, which does nothing.
     */
    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            2 -> (target as ImChatViewModel).startRecord()
            else -> super.onLongPress(e)
        }
    }
}
