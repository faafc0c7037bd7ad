/*
 * Lets the user drag a floating window showing a MiniFaceView, then sends it toward a screen edge
 * on release. onTouch gives every event to a GestureDetector, then handles it: down records the
 * pointer and cancels pending snapper work, move shifts layoutParams by the pointer delta and
 * pushes them to the WindowManager, and up sets the snapper's target and posts it. The snapper and
 * gesture adapter receive this listener, so they share its window fields.
 */
package com.lib.live.service

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.detector.GestureCallbackAdapter
import com.lib.live.widget.MiniFaceView
import app.AppContext
import app.common.DebugLog

class FloatingTouchListener(
    miniFaceView: MiniFaceView,
    @JvmField val windowManager: WindowManager,
    @JvmField val layoutParams: WindowManager.LayoutParams
) : View.OnTouchListener {

    @JvmField val container: ViewGroup = miniFaceView
    /**
     * Raw screen coordinates of the previous event, so each move applies only the new increment.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    val stateHolder = ViewFloatCallback()
    private val snapper = WindowMoveAnimator(this)

    private val gestureDetector: GestureDetector = GestureDetector(
        AppContext.getContext(),
        GestureCallbackAdapter(this, 3)
    )

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                val downX = event.rawX
                val downY = event.rawY
                // Clears queued snapper callbacks so a new drag is not moved by an earlier
                // release.
                snapper.handler.removeCallbacksAndMessages(null)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveDeltaX = event.rawX - lastRawX
                val moveDeltaY = event.rawY - lastRawY

                DebugLog.logDebug("FloatingOnTouchListener movedX = $moveDeltaX, movedY = $moveDeltaY")
                // Fractions are cut each step, e.g. x 100 plus 12.7 gives 112.
                layoutParams.x = (layoutParams.x + moveDeltaX).toInt()
                layoutParams.y = (layoutParams.y + moveDeltaY).toInt()

                windowManager.updateViewLayout(view, layoutParams)

                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                determineSnapTarget(view)
                // Start time and target must be set before posting, since the snapper reads them
                // when it runs.
                snapper.startTime = System.currentTimeMillis()
                snapper.handler.post(snapper)
            }
        }
        // Returning false lets the view's own onTouchEvent also handle each event.
        return false
    }

    // Snaps horizontally to the nearer screen edge; the vertical position is kept.
    private fun determineSnapTarget(view: View) {
        val context = AppContext.getContext()
        val displayWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val screenHeight = context.resources.displayMetrics.heightPixels
        val halfScreen = displayWidth * 0.5f
        val threshold = displayWidth - halfScreen
        // With width 1080 and view width 200, x 500 gives center 600, not below 540, so the target
        // is 880; x 300 gives center 400, so 0.
        val viewCenterX = layoutParams.x + view.width / 2f
        view.height

        var snappedX = layoutParams.x.toFloat()
        val snappedY = layoutParams.y.toFloat()
        if (viewCenterX < halfScreen) {
            snappedX = 0f
        } else if (viewCenterX >= threshold) {
            snappedX = displayWidth - view.width
        }
        snapper.targetX = snappedX
        snapper.targetY = snappedY
    }
}
