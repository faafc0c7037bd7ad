/*
 * ConstraintLayout that hands its touch stream to a ViewDragHelper driven by DragDismissCallback,
 * and runs the helper's settle animation frame by frame in computeScroll. The callback calls
 * onDismissListener after it removes a dismissed child, and reads dragHelper to start the settle.
 */
package com.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper

open class TopDragDismissLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    var isEnableDrag=false

    companion object{
        private const val TAG = "TopDragDismissLayout"
    }

     var onDismissListener: (() -> Unit)? = null

     var dragHelper: ViewDragHelper

    init {
        // isEnableDrag is read here, while the view is being built, and the callback keeps that
        // value; later assignments to the property don't reach it.
        val callback = DragDismissCallback(this,isEnableDrag)
        dragHelper = ViewDragHelper.create(this, callback)
    }

    override fun computeScroll() {
        super.computeScroll()
        // continueSettling moves the view one step; invalidate asks for another frame until it
        // returns false.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Interception is decided by the helper, which also tracks the event here.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true claims every event so the helper keeps getting the rest of the gesture.
        return true
    }

}
