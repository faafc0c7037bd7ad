/*
 * Shows amount as its plain decimal string in a TextAndShapeBinding view and keeps
 * ActivityStateManager.dialogShowing true from inflation until the view detaches from its window.
 */
package com.lib.mine.dialog

import android.app.Activity
import android.view.View
import app.callbacks.ClickListener
import com.lib.common.component.ActivityDialog
import com.lib.common.manager.ActivityStateManager
import app.ui.binding3.TextAndShapeBinding

class CountDialog(
    activity: Activity,
    val amount: Int,
) : ActivityDialog(activity) {

    lateinit var viewBinding: TextAndShapeBinding

    override fun onViewInflated(v: View) {
        viewBinding = TextAndShapeBinding.bind(v)
        ActivityStateManager.dialogShowing.set(true)
        viewBinding.messageText.text = amount.toString()
        val statusBadge = viewBinding.statusBadge
        statusBadge.setOnClickListener(
            ClickListener(this, 16, statusBadge)
        )
    }

    override fun layoutResId(): Int {
        return 2131558529
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The flag is cleared only here, after the superclass call, which pairs it with the set in
        // onViewInflated.
        ActivityStateManager.dialogShowing.set(false)
    }
}
