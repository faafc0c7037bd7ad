/*
 * Lets the user drag a dialog's content panel downward and, on release, either dismisses it or
 * snaps it back. The shared Ref.FloatRef holds the raw Y from the last ACTION_DOWN, and each MOVE
 * and UP measures its offset from there.
 */
package com.lib.connect

import tasks.DelayedAction
import android.view.MotionEvent
import android.view.View
import androidx.media3.ui.E_2
import app.AppContext
import app.binding.MSDialogBinding
import util.DimenUtils
import app.common.DebugLog
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DragDismissTouchListener(
    private val initialY: Ref.FloatRef,
    private val binding: MSDialogBinding,
    private val activity: MSDialogAActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val mInitialY = initialY
        val binding = binding
        val activity = activity
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mInitialY.element = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - mInitialY.element
                // 仅处理向下滑动
                if (deltaY > 0) {
                    binding.clContent.translationY = deltaY
                }
            }

            MotionEvent.ACTION_UP -> {
                val deltaY = (event.rawY - mInitialY.element)
                DebugLog.logDebug("ACTION_UP===>deltaY=$deltaY---${DimenUtils.dp(200f)}")

                // Release dismisses when the drag exceeds 200dp, or when it moves less than 10dp
                // either way, so a near-still tap also closes the dialog. A 250dp or 5dp drag
                // dismisses, while 50dp down or 50dp up snaps back.
                if (deltaY > DimenUtils.dp(200f) || abs(deltaY) < DimenUtils.dp(10f)) {
                    activity.binding.apply {
                        viewMask.animate()
                            .alpha(0f).setDuration(100)
                            .start()

                        // Sliding by the full screen height in pixels moves the panel entirely off
                        // screen while the mask fades out over 100ms.
                        val endY = AppContext.getContext().resources.displayMetrics.heightPixels * 1f
                        clContent.animate()
                            .translationY(endY)
                            .withStartAction(DelayedAction(10))
                            .withEndAction(E_2(activity, 14))
                            .start()
                    }
                } else {
                    // 回弹
                    binding.clContent.translationY = 0f
                }
            }
        }
        // Returning false leaves each event to the view's own handling, so MOVE and UP reach this
        // listener only if something consumes the ACTION_DOWN.
        return false
    }
}
