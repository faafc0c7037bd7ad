/*
 * Handles touches on the chat view: each event goes first to a stored GestureDetector, then its
 * action picks a new value for the view model's playStateFlow, if any.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.detector.GestureCallbackAdapter
import app.ui.binding.ChatFragmentBinding
import com.lib.im.viewmodel.ErrorChatState
import com.lib.im.viewmodel.Recording
import kotlinx.coroutines.flow.update

/**
 * 触摸事件
 */
class TouchListenerImpl(
    val host: DirtyListener,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        (host as ChatFragmentBinding).run {
            viewModel?.run {
                val topView = containerLayout
                // Created on the first touch and reused, so the detector sees the whole event
                // stream.
                if (gestureDetector == null) {
                    gestureDetector = GestureDetector(v.context, GestureCallbackAdapter(this, 2))
                }
                gestureDetector?.onTouchEvent(event)
                // DOWN changes nothing, UP always shows the error state, and other actions only
                // update a Recording.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> null
                    MotionEvent.ACTION_UP -> {
                        ErrorChatState(
                            true, false
                        )
                    }

                    else -> {
                        when (val state = this.playStateFlow.value) {
                            is Recording -> {
                                // Hover is true when rawY exceeds containerLayout's top, e.g. rawY
                                // 900 against top 600.
                                state.copy(hover = event.rawY > topView.top)
                            }

                            else -> null
                        }
                    }
                }?.run {
                    // A null result skips the update.
                    playStateFlow.update { this }
                }
                // Consumed whenever a view model exists; without one, false leaves the event to
                // other handlers.
                return true
            }
        }
        return false
    }
}
