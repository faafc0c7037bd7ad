/*
 * Wrap-content popup with two tappable text options. A tap sets selected, runs that option's
 * callback and dismisses; every dismissal, including an outside touch, passes selected to
 * onDismissCallback so the caller can tell which kind of close happened.
 */
package com.lib.common.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lib.common.kotlin_ext.inflaterFromContext
import app.ui.binding2.FrameTextBinding

class SelectPopupWindow private constructor(viewBinding: FrameTextBinding) :
    PopupWindow(viewBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {


    var onFirstOptionClick: (() -> Any?)?=null
    var onSecondOptionClick: (() -> Any?)?=null
    var onDismissCallback: ((Boolean) -> Any?)?=null
    /**
     * Set to true by either option and not cleared in this class, so it stays true on later
     * dismissals of the same instance unless the caller resets it.
     */
    var selected = false

    init {
         setOutsideTouchable(true)
         // subtitleView triggers the first option callback and titleView the second.
         viewBinding.subtitleView.setOnClickListener {
             selected = true
             onFirstOptionClick?.invoke()
             dismiss()
         }
         viewBinding.titleView.setOnClickListener {
             selected = true
             onSecondOptionClick?.invoke()
             dismiss()
         }
    }

     constructor(context: Context) : this(FrameTextBinding.inflate(inflaterFromContext(context)))

    override fun dismiss() {
        super.dismiss()
        // Runs after the window has closed and reports whether an option was tapped.
        onDismissCallback?.invoke(selected)
    }
}
