/*
 * Hides the report fragment's soft keyboard on any touch of the view it is attached to.
 */
package com.lib.mine.fragment

import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils

class KeyboardHidingTouchListener(val fragment: ReportFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Hide keyboard when touching the root layout
        KeyboardUtils.hideSoftInput(fragment.activity)
        // Returning false leaves the touch unconsumed, so normal handling continues.
        return false
    }
}
